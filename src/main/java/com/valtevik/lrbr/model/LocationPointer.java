package com.valtevik.lrbr.model;

/**
 * The position of an elevation sample, bound from the "location" object.
 * The app reads nothing from it, so Gson binds no key.
 */
public class LocationPointer {
}
