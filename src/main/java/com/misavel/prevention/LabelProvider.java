/*
 * Each call returns a fresh random UUID, upper-cased with Locale.ROOT and prefixed with "L!".
 */
package com.misavel.prevention;

import java.util.Locale;

public final class LabelProvider implements TagProvider {
    @Override // com.misavel.prevention.TagProvider
    public String getTag() {
        String upperCase = java.util.UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
        return "L!".concat(upperCase);
    }
}
