package app.model;

import io.realm.GameModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a game in the system with its associated properties.
 * This class stores basic information about a game, including its ID, title, rules, image URL, and sort order.
 */
public class GameModel extends RealmObject implements GameModelRealmProxyInterface {
    private int id;
    private String title;
    private String gameRules;
    private String imageUrl;
    /**
     * Stored as received; nothing in this class sorts by it.
     */
    private int sortOrder;

    public GameModel() {
        // Only a Realm proxy subclass passes this check. Its context is injected before the
        // overridden setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Strings start empty instead of null. id and sortOrder start at 0.
        realmSet$title("");
        realmSet$gameRules("");
        realmSet$imageUrl("");
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * Gets the ID of the game.
     *
     * @return The game ID.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    /**
     * Gets the title of the game.
     *
     * @return The game title.
     */
    @Override
    public String realmGet$title() {
        return title;
    }

    public void realmSet$gameRules(String gameRules) {
        this.gameRules = gameRules;
    }

    /**
     * Gets the rules of the game.
     *
     * @return The game rules.
     */
    @Override
    public String realmGet$gameRules() {
        return this.gameRules;
    }


    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Gets the URL of the game's image.
     *
     * @return The image URL.
     */
    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Gets the sort order for the game in listings.
     *
     * @return The sort order value.
     */
    @Override
    public int realmGet$sortOrder() {
        return this.sortOrder;
    }

    /**
     * Exposes the game rules.
     *
     * @return The game rules.
     */
    public final String getGameRulesValue() {
        return realmGet$gameRules();
    }

    /**
     * Exposes the game's ID.
     *
     * @return The game ID.
     */
    public final int getIdValue() {
        return realmGet$id();
    }

    /**
     * Exposes the game title.
     *
     * @return The game title.
     */
    public final String getTitleValue() {
        return realmGet$title();
    }

    /**
     * Populates the game data from a [JSONObject].
     * This method parses the JSON object and sets the properties of this [GameModel] instance.
     *
     * @param jsonObject The [JSONObject] containing the game data.
     */
    public final void populateFromJson(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Fields are set one at a time. sortOrder is read last, so an earlier failure leaves it at
        // its previous value.
        realmSet$id(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
        realmSet$title(JsonExtensionsKt.getRequiredString(jsonObject, "title", ""));
        realmSet$gameRules(JsonExtensionsKt.getRequiredString(jsonObject, "gameRules", ""));
        realmSet$imageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "imageUrl", ""));
        realmSet$sortOrder(JsonExtensionsKt.getRequiredInt$default(jsonObject, "sortOrder", null, 2, null));
    }
}
