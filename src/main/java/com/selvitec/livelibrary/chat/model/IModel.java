package com.selvitec.livelibrary.chat.model;

/**
 * Empty base type that bounds ChatMessageClickLListener's data list.
 */
public class IModel {
}
