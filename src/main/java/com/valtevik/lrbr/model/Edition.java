package com.valtevik.lrbr.model;

/**
 * The race edition an item belongs to, bound from the "edition" object.
 * The app reads nothing from it, so Gson binds no key.
 */
public class Edition {
}
