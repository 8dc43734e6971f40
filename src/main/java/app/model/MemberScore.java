package app.model;

import io.realm.MemberScoreRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

import app.ext.JsonExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a member's score and statistics.
 * This class stores the member's score, match counts, and performance statistics.
 * It can also be populated from a JSON object for easier data parsing.
 */
public class MemberScore extends RealmObject implements MemberScoreRealmProxyInterface {
    /**
     * Counts and score are stored as received. Nothing here ties matchesPlayed to won, lost, draw
     * and noShow, or score to any of them.
     */
    private int draw;
    private int id;
    private int lost;
    private UserProfile member;
    private int matchesPlayed;
    private int noShow;
    private int score;
    private int won;

    public MemberScore() {
        // Only a Realm proxy subclass passes this check. Its context must be injected before the
        // overridden setter below runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Only member gets a default; the int fields start at Java's default of 0.
        realmSet$member(new UserProfile());
    }

    /**
     * Sets the draw count for the member.
     *
     * @param draw The number of draws.
     */
    public void realmSet$draw(int draw) {
        this.draw = draw;
    }

    /**
     * Sets the ID of the member score.
     *
     * @param id The ID of the member score.
     */
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * Sets the loss count for the member.
     *
     * @param lost The number of losses.
     */
    public void realmSet$lost(int lost) {
        this.lost = lost;
    }

    /**
     * Sets the number of matches played by the member.
     *
     * @param matchesPlayed The number of matches played.
     */
    public void realmSet$matchesPlayed(int matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    /**
     * Sets the no-show count for the member.
     *
     * @param noShow The number of no-shows.
     */
    public void realmSet$noShow(int noShow) {
        this.noShow = noShow;
    }

    /**
     * Sets the member profile.
     *
     * @param member The [UserProfile] object for the member.
     */
    public void realmSet$member(UserProfile member) {
        this.member = member;
    }

    /**
     * Sets the score of the member.
     *
     * @param score The score of the member.
     */
    public void realmSet$score(int score) {
        this.score = score;
    }

    /**
     * Sets the win count for the member.
     *
     * @param won The number of wins.
     */
    public void realmSet$won(int won) {
        this.won = won;
    }

    /**
     * Gets the loss count for the member.
     *
     * @return The number of losses.
     */
    public final int getLost() {
        // Goes through realmGet$, like the other final getters, so a proxy's override supplies the
        // stored value.
        return realmGet$lost();
    }

    /**
     * Gets the loss count for the member.
     *
     * @return The number of losses.
     */
    @Override
    public int realmGet$lost() {
        return this.lost;
    }

    /**
     * Gets the number of matches played by the member.
     *
     * @return The number of matches played.
     */
    @Override
    public int realmGet$matchesPlayed() {
        return this.matchesPlayed;
    }

    /**
     * Gets the no-show count for the member.
     *
     * @return The number of no-shows.
     */
    @Override
    public int realmGet$noShow() {
        return this.noShow;
    }

    /**
     * Gets the draw count for the member.
     *
     * @return The number of draws.
     */
    @Override
    public int realmGet$draw() {
        return this.draw;
    }

    /**
     * Gets the score of the member.
     *
     * @return The score of the member.
     */
    @Override
    public int realmGet$score() {
        return this.score;
    }

    /**
     * Gets the ID of the member score.
     *
     * @return The ID of the member score.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    /**
     * Gets the win count for the member.
     *
     * @return The number of wins.
     */
    @Override
    public int realmGet$won() {
        return this.won;
    }

    /**
     * Gets the draw count for the member.
     *
     * @return The number of draws.
     */
    public final int getDraw() {
        return realmGet$draw();
    }

    /**
     * Gets the score of the member.
     *
     * @return The score of the member.
     */
    public final int getScore() {
        return realmGet$score();
    }

    /**
     * Gets the number of matches played by the member.
     *
     * @return The number of matches played.
     */
    public final int getMatchesPlayed() {
        return realmGet$matchesPlayed();
    }

    /**
     * Gets the member profile.
     *
     * @return The [UserProfile] object for the member.
     */
    public final UserProfile getMember() {
        // Returns the stored profile itself, so changes made through it change this score.
        return realmGet$member();
    }

    /**
     * Gets the win count for the member.
     *
     * @return The number of wins.
     */
    public final int getWon() {
        return realmGet$won();
    }

    /**
     * Gets the member profile.
     *
     * @return The [UserProfile] object for the member.
     */
    @Override
    public UserProfile realmGet$member() {
        return this.member;
    }

    /**
     * Populates the MemberScore object with data from a [JSONObject].
     * This method parses various score-related attributes and associates them with the MemberScore instance.
     *
     * @param jsonObject The [JSONObject] containing the member score data.
     */
    public final void populateFromJson(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // Fields are assigned one by one in this order. A read that throws leaves earlier fields
        // updated and later ones untouched.
        realmSet$id(JsonExtensionsKt.getRequiredInt$default(jsonObject, "id", null, 2, null));
        realmSet$score(JsonExtensionsKt.getRequiredInt$default(jsonObject, "score", null, 2, null));
        realmSet$won(JsonExtensionsKt.getRequiredInt$default(jsonObject, "won", null, 2, null));
        realmSet$lost(JsonExtensionsKt.getRequiredInt$default(jsonObject, "lost", null, 2, null));
        realmSet$draw(JsonExtensionsKt.getRequiredInt$default(jsonObject, "draw", null, 2, null));
        realmSet$noShow(JsonExtensionsKt.getRequiredInt$default(jsonObject, "noShow", null, 2, null));
        realmSet$matchesPlayed(JsonExtensionsKt.getRequiredInt$default(jsonObject, "matchesPlayed", null, 2, null));
        UserProfile member = realmGet$member();
        // The member is filled in place. If it was set to null, the "member" key is not read at
        // all.
        if (member != null) {
            member.readFromJson(JsonExtensionsKt.getRequiredJsonObject(jsonObject, "member"));
        }
    }
}
