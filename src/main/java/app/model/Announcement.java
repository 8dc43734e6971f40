/*
 * Stores an announcement's integer id and title as a Realm object that populateFromJson fills from
 * a JSON object. Each field is reached through its realmGet$/realmSet$ pair, and getTitleValue
 * reads through realmGet$.
 */
package app.model;

import io.realm.AnnouncementRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Announcement class representing a Realm object holding an id and a title.
 */
public class Announcement extends RealmObject implements AnnouncementRealmProxyInterface {
    private int id;
    private String title;

    public Announcement() {
        // The proxy's object context is injected before the title default is written through
        // realmSet$, which a proxy subclass can override.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The title starts as an empty string rather than null.
        realmSet$title("");
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    public final String getTitleValue() {
        return realmGet$title();
    }

    public final void populateFromJson(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        realmSet$id(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
        // The empty string passed here is the fallback argument for the "title" key.
        realmSet$title(JsonExtensionsKt.getRequiredString(jsonObject, "title", ""));
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }
}
