/*
 * Marker type over IdentifierMapper; it adds no methods of its own.
 */
package com.misavel.prevention;

public interface SessionCodec extends IdentifierMapper {
}
