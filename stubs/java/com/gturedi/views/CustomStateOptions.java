// Stand-in for the StatefulLayout library (com.gturedi.views), which no registry serves:
// the message and image of a custom state.
package com.gturedi.views;

public class CustomStateOptions {

    String message;
    int imageRes;

    public CustomStateOptions message(String message) {
        this.message = message;
        return this;
    }

    public CustomStateOptions image(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }
}
