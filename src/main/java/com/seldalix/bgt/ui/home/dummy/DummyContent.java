/*
 * Holds no fields or behaviour; DummyItem exists only as a type.
 */
package com.seldalix.bgt.ui.home.dummy;

/**
 * Template item type of ItemFragment's interaction interface.
 */
public class DummyContent {

    public static class DummyItem {
    }
}
