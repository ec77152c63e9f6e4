/*
 * Declares an empty final class with no members.
 */
package app.di.component;

public final class EmptyPaymentComponent {
}
