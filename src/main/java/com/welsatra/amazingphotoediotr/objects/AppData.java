/*
 * A plain holder for one strip entry: a drawable resource id, where 0 makes the adapter show the
 * user's photo, a numeric id and a display name.
 */
package com.welsatra.amazingphotoediotr.objects;

public class AppData {
    private int image;
    private int id;
    private String name;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
