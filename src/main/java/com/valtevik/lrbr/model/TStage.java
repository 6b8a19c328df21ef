package com.valtevik.lrbr.model;

/**
 * The stage a stage point belongs to, bound from the "stage" object.
 * The app reads nothing from it, so Gson binds no key.
 */
public class TStage {
}
