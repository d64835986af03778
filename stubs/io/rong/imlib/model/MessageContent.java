/* Stand-in for RongCloud IM's MessageContent: the content of an instant message. */
package io.rong.imlib.model;

/**
 * Empty here, unlike RongCloud's class, which implements Parcelable and declares encode().
 */
public abstract class MessageContent {
}
