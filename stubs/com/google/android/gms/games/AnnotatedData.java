// Stand-in for play-services-games' AnnotatedData (com.google.android.gms.games); see Games.
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
