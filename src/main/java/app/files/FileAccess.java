/*
 * Declares file operations on okio sinks and sources, and a shared instance that create() builds
 * as a DefaultFileAccess.
 */
package app.files;

import okio.Sink;
import okio.Source;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface FileAccess
{
    Sink openSink(File file);

    Sink openStream(File file);

    Source openSource(File file);

    void move(File from, File to);

    void delete(File file);

    void mkdirs(File file);

    boolean exists(File file);

    long length(File file);

    /**
     * Interface fields are implicitly static and final, so this one object is created once and
     * shared by every caller.
     */
    FileAccess instance = FileAccess.create();

    final class Bootstrap
    {
        private Bootstrap() {
        }

        public Bootstrap(DefaultConstructorMarker marker) {
            this();
        }
    }

    static FileAccess create() {
        new Bootstrap(null);
        return new DefaultFileAccess();
    }

}
