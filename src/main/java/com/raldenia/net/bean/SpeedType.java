/*
 * Declares an empty type with no fields or methods.
 */
package com.raldenia.net.bean;

public class SpeedType {
}
