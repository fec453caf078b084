/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.selvitec.xyhlive.model.bean;

public class HnCommentSendBean {
}
