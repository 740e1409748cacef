/*
 * Accessors for a note's id, created and archived dates, text and pinned flag.
 */
package io.realm;

import java.util.Date;

public interface c2_2 {
    Date M3();

    String a();

    void b(String id);

    Date b2();

    void f5(Date archived);

    String m6();

    void p1(Date created);

    void p9(String text);

    boolean t();

    void w(boolean pinned);
}
