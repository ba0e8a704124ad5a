/*
 * Declares an interface with no members, so it serves only as a shared type.
 */
package ru.renritec.tv.feature.recommendations;

public interface RecommendationsItem {
}
