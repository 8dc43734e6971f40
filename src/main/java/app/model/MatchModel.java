package app.model;

import io.realm.MatchModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a match model entity with associated attributes for a match.
 * This class is used for storing information about a match, including game details, player information,
 * match status, and result. It can be populated from a JSON object.
 */
public class MatchModel extends RealmObject implements MatchModelRealmProxyInterface {
    /**
     * Every field is read and written through the realmGet$ and realmSet$ methods, even inside
     * this class, so a Realm proxy subclass overriding them sees every access.
     */
    private String displayMatchDate;
    private String displayMatchTime;
    private String gameImageUrl;
    private String gameType;
    /**
     * Not set by the constructor, so it stays 0 until populateFromJson runs.
     */
    private int id;
    /**
     * Stored as received. displayMatchDate and displayMatchTime are separate strings, never
     * derived from it, so they can disagree.
     */
    private long matchTimestamp;
    private UserProfile player1;
    private UserProfile player2;
    private String result;
    private String status;

    public MatchModel() {
        // Only a Realm-generated proxy subclass passes this check. Its context is injected before
        // the setters below, which it overrides.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Strings start empty instead of null, so the Value getters return no null on a fresh
        // object unless a setter later stores one.
        realmSet$gameType("");
        realmSet$gameImageUrl("");
        realmSet$status("");
        realmSet$result("");
        // Each player starts as its own empty UserProfile, so populateFromJson has an object to
        // fill in place.
        realmSet$player1(new UserProfile());
        realmSet$player2(new UserProfile());
        realmSet$displayMatchDate("");
        realmSet$displayMatchTime("");
    }

    /**
     * Gets the second player profile in the match.
     *
     * @return The [UserProfile] of the second player.
     */
    public final UserProfile getPlayer2Value() {
        // Returns the stored profile itself, so changes made through it change this match.
        return realmGet$player2();
    }

    /**
     * Gets the result of the match.
     *
     * @return The result as a string.
     */
    public final String getResultValue() {
        return realmGet$result();
    }

    /**
     * Populates this match model from a JSON object.
     * This method reads specific fields from the provided JSON object and updates the corresponding properties.
     *
     * @param jsonObject The JSON object containing the data for the match.
     */
    public final void populateFromJson(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Fields are set one at a time. If a read throws part-way, fields already set keep their
        // new values and later ones keep their old values.
        realmSet$id(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
        realmSet$gameType(JsonExtensionsKt.getRequiredString(jsonObject, "gameType", ""));
        realmSet$gameImageUrl(JsonExtensionsKt.getRequiredString(jsonObject, "gameImageUrl", ""));
        realmSet$status(JsonExtensionsKt.getRequiredString(jsonObject, "status", ""));
        realmSet$result(JsonExtensionsKt.getRequiredString(jsonObject, "result", ""));
        UserProfile player1 = realmGet$player1();
        // Players are updated in place, not replaced. A player set to null causes its "player1"
        // key to be skipped entirely.
        if (player1 != null) {
            player1.readFromJson(JsonExtensionsKt.getRequiredJsonObject(jsonObject, "player1"));
        }
        UserProfile player2 = realmGet$player2();
        // Same rule as player1: a null profile means the "player2" key is never read.
        if (player2 != null) {
            player2.readFromJson(JsonExtensionsKt.getRequiredJsonObject(jsonObject, "player2"));
        }
        // Read after both players, so a failure in either player leaves the timestamp and display
        // strings unchanged.
        realmSet$matchTimestamp(JsonExtensionsKt.getRequiredLong(jsonObject, "matchTimestamp", 0L));
        realmSet$displayMatchDate(JsonExtensionsKt.getRequiredString(jsonObject, "displayMatchDate", ""));
        realmSet$displayMatchTime(JsonExtensionsKt.getRequiredString(jsonObject, "displayMatchTime", ""));
    }

    /**
     * Sets the status of the match.
     *
     * @param status The status of the match.
     */
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Sets the display date of the match for display purposes.
     *
     * @param displayMatchDate The display date of the match.
     */
    public void realmSet$displayMatchDate(String displayMatchDate) {
        this.displayMatchDate = displayMatchDate;
    }

    /**
     * Gets the match status.
     *
     * @return The status of the match.
     */
    @Override
    public String realmGet$status() {
        return this.status;
    }

    /**
     * Sets the id of the match.
     *
     * @param id The id of the match.
     */
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * Sets the URL of the game image.
     *
     * @param gameImageUrl The URL of the game image.
     */
    public void realmSet$gameImageUrl(String gameImageUrl) {
        this.gameImageUrl = gameImageUrl;
    }

    /**
     * Sets the first player profile in the match.
     *
     * @param player1 The [UserProfile] of the first player.
     */
    public void realmSet$player1(UserProfile player1) {
        this.player1 = player1;
    }

    /**
     * Sets the second player profile in the match.
     *
     * @param player2 The [UserProfile] of the second player.
     */
    public void realmSet$player2(UserProfile player2) {
        this.player2 = player2;
    }

    /**
     * Sets the display time of the match for display purposes.
     *
     * @param displayMatchTime The display time of the match.
     */
    public void realmSet$displayMatchTime(String displayMatchTime) {
        this.displayMatchTime = displayMatchTime;
    }

    /**
     * Sets the match timestamp when the match occurred.
     *
     * @param matchTimestamp The timestamp of the match.
     */
    public void realmSet$matchTimestamp(long matchTimestamp) {
        this.matchTimestamp = matchTimestamp;
    }

    /**
     * Gets the ID of the match.
     *
     * @return The match ID.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    /**
     * Gets the game type of the match.
     *
     * @return The game type.
     */
    @Override
    public String realmGet$gameType() {
        return this.gameType;
    }

    /**
     * Sets the game type of the match.
     *
     * @param gameType The game type of the match.
     */
    public void realmSet$gameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * Gets the result of the match.
     *
     * @return The result of the match.
     */
    @Override
    public String realmGet$result() {
        return this.result;
    }

    /**
     * Sets the result of the match.
     *
     * @param result The result of the match.
     */
    public void realmSet$result(String result) {
        this.result = result;
    }

    /**
     * Gets the second player profile in the match.
     *
     * @return The [UserProfile] of the second player.
     */
    @Override
    public UserProfile realmGet$player2() {
        return this.player2;
    }

    /**
     * Gets the first player profile in the match.
     *
     * @return The [UserProfile] of the first player.
     */
    @Override
    public UserProfile realmGet$player1() {
        return this.player1;
    }

    /**
     * Gets the display time of the match for display purposes.
     *
     * @return The display time of the match.
     */
    @Override
    public String realmGet$displayMatchTime() {
        return this.displayMatchTime;
    }

    /**
     * Gets the display date of the match for display purposes.
     *
     * @return The display date of the match.
     */
    @Override
    public String realmGet$displayMatchDate() {
        return this.displayMatchDate;
    }

    /**
     * Gets the game image URL.
     *
     * @return The URL of the game image.
     */
    @Override
    public String realmGet$gameImageUrl() {
        return this.gameImageUrl;
    }

    /**
     * Gets the match timestamp when the match occurred.
     *
     * @return The timestamp of the match.
     */
    @Override
    public long realmGet$matchTimestamp() {
        return this.matchTimestamp;
    }


    /**
     * Gets the display date of the match for display purposes.
     *
     * @return The display date of the match.
     */
    public final String getDisplayMatchDateValue() {
        return realmGet$displayMatchDate();
    }

    /**
     * Gets the display time of the match for display purposes.
     *
     * @return The display time of the match.
     */
    public final String getDisplayMatchTimeValue() {
        return realmGet$displayMatchTime();
    }

    /**
     * Gets the URL of the game image.
     *
     * @return The URL of the game image.
     */
    public final String getGameImageUrlValue() {
        return realmGet$gameImageUrl();
    }

    /**
     * Gets the game type of the match.
     *
     * @return The game type.
     */
    public final String getGameTypeValue() {
        return realmGet$gameType();
    }

    /**
     * Gets the ID of the match.
     *
     * @return The match ID.
     */
    public final int getIdValue() {
        return realmGet$id();
    }

    /**
     * Gets the match timestamp when the match occurred.
     *
     * @return The timestamp of the match.
     */
    public final long getMatchTimestampValue() {
        return realmGet$matchTimestamp();
    }

    /**
     * Gets the first player profile in the match.
     *
     * @return The [UserProfile] of the first player.
     */
    public final UserProfile getPlayer1Value() {
        return realmGet$player1();
    }
}
