package com.game.basketballshoot.pub;

/**
 * Marks an object of the scene; it declares no members.
 */
public interface INode
{
}
