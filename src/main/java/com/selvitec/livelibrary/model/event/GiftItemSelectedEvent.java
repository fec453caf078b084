/*
 * Declares an empty event class with no fields or methods, usable as a marker.
 */
package com.selvitec.livelibrary.model.event;

public class GiftItemSelectedEvent {
}
