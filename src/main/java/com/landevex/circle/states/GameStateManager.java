/*
 * Keeps the screens on a stack where only the top one runs; set swaps that top out and disposes
 * it, and throws EmptyStackException if the stack is empty.
 */
package com.landevex.circle.states;

import java.util.Stack;

/**
 * Holds the screens; the top one is current.
 */
public class GameStateManager {
    private Stack<State> states;

    public GameStateManager(){
        states = new Stack<State>();
    }

    public void push(State state){
        states.push(state);
    }

    public void set(State state){
        states.pop().dispose();
        states.push(state);
    }

    public State peek(){
        return states.peek();
    }
}
