// Stands in for Realm's RealmConfiguration. Each configuration built is its own in-memory
// database, which every Realm opened with it shares.
package io.realm;

public class RealmConfiguration {
    final RealmStore store = new RealmStore();

    private RealmConfiguration() {
    }

    public static class Builder {
        /** An in-memory database starts empty in every process, so no older schema ever needs migrating. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** See schemaVersion: there is never a migration to need. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
