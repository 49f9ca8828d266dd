/*
 * Genre holding only its name, one per element of the parsed genre array.
 */
package com.zenmetro.musik.player.musicdownloader.object;

public class GenreObject {
    private String name;

    public GenreObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
