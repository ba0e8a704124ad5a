/*
 * Single-method contract that supplies the current Config.
 */
package com.misavel.prevention;

public interface ResultProvider {
    Config getResult();
}
