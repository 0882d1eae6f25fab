package com.game.basketballshoot;

/**
 * Holds only the nested permission class, and being final it cannot be subclassed.
 */
public final class Manifest {
    /**
     * Declares no members, and being final it cannot be subclassed.
     */
    public static final class permission {
    }
}
