/*
 * Has no fields, so a receiver can react only to its type.
 */
package com.zenlera.shoppist.bus;

public class ListItemsDataUpdatedEvent {
}
