package app.files;

import a9.a0_2;
import a9.c0_2;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface FileAccess
{
    a0_2 openInput(File file);

    a0_2 openStream(File file);

    c0_2 openOutput(File file);

    void move(File from, File to);

    void delete(File file);

    void mkdirs(File file);

    boolean exists(File file);

    long length(File file);

    /**
     * Interface fields are implicitly static and final, so this single instance is created once,
     * when the interface is first initialized.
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
