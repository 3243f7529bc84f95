/*
 * Holds one shared coroutine Symbol named CLOSED, usable as a marker compared by identity.
 */
package parcel;

import kotlinx.coroutines.internal.Symbol;

public class ClosedState
{
    public static final Symbol closedState = new Symbol("CLOSED");
}
