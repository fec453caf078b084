/*
 * Receives the kind of a tapped text span and its matched text.
 */
package com.selvitec.livelibrary.chat.impl;

public interface TextContentClickListener {
    void TextClickableSpanClick(TextConentType textConentType, String content);
}
