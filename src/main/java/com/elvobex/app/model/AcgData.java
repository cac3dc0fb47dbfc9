package com.elvobex.app.model;

/**
 * The label service's answer; body holds the markup of the list.
 */
public class AcgData {
    public String body;
}
