/*
 * Callback that passes a list of values of any element type.
 */
package com.dranolix.quickchat.Interfaces;

import java.util.ArrayList;

public interface DataTransferInterface {
    void setValues(ArrayList<?> values);
}
