/*
 * Checks InstallationTaskRunnable against each stored entry status of a d_2 whose backend answers
 * with a settable status or throws f when unreachable. The installer helper stores an entry with a
 * given id and status before the task runs. Each case then checks the stored entry, the cached id
 * j and what was passed to reported.
 */
package installations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import D2.d_2;
import D2.f;
import E2.b;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallationTaskRunnableTest {
    private static d_2 installer(String id, int status) {
        d_2 installer = new d_2(new m2.f(RuntimeEnvironment.getApplication()));
        installer.c.C(new b(id, status));
        return installer;
    }

    @Test
    public void eachStatusStoresAndReportsAsItsCommentsSay() {
        // Status 3 is registered and stored as status 4 under the same id, cached in j and
        // reported.
        d_2 migrating = installer("fid-1", 3);
        new InstallationTaskRunnable(migrating, 1).run();
        assertEquals(4, migrating.c.J().b);
        assertEquals("fid-1", migrating.j);
        assertEquals(migrating.c.J(), migrating.reported.get(0));

        d_2 unreachable = installer(null, 5);
        unreachable.backendReachable = false;
        // An unreachable backend throws f, which is reported while the stored status 5 stays.
        new InstallationTaskRunnable(unreachable, 1).run();
        assertEquals(5, unreachable.c.J().b);
        assertTrue(unreachable.reported.get(0) instanceof f);

        d_2 rejected = installer("fid-2", 4);
        // An expired token forces a token fetch even at status 4; backend status 1 is reported as
        // IOException and clears j.
        rejected.d.expired = true;
        rejected.backendStatus = 1;
        new InstallationTaskRunnable(rejected, 1).run();
        assertTrue(rejected.reported.get(0) instanceof IOException);
        assertNull(rejected.j);

        d_2 erroring = installer("fid-3", 4);
        erroring.d.expired = true;
        erroring.backendStatus = 5;
        new InstallationTaskRunnable(erroring, 1).run();
        assertTrue(erroring.reported.get(0) instanceof f);

        d_2 fresh = installer("fid-4", 4);
        // With a valid token, running with 1 reports nothing, while running with 0 only loads the
        // id into j.
        new InstallationTaskRunnable(fresh, 1).run();
        assertTrue(fresh.reported.isEmpty());
        new InstallationTaskRunnable(fresh, 0).run();
        assertEquals("fid-4", fresh.j);
    }
}
