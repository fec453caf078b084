/*
 * Kinds of clickable text spans reported to TextContentClickListener.
 */
package com.selvitec.livelibrary.chat.impl;

public enum TextConentType {
    phone, webUrl, email
}
