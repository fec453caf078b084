/*
 * Marks which side of the chat a message is shown on.
 */
package com.selvitec.livelibrary.chat.impl;

public enum MessageObject {
    leftType,rightType
}
