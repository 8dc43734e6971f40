// Stands in for Realm's Sort: the order a sort(...) call asks for.
package io.realm;

/**
 * Realm's Sort also gives each constant a boolean through getValue(), but these constants carry
 * none.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
