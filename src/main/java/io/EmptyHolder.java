/*
 * A package-private class with no members, state or behaviour.
 */
package io;

class EmptyHolder {
}
