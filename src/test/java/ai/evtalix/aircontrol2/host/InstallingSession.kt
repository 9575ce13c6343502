package ai.evtalix.aircontrol2.host

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller

/**
 * The host's package installer as Android reports a committed session: Robolectric's installer sends the session's
 * result without the status that Android adds to it, so this session reports the success that Android reports for
 * an install it accepts. Given to a test with @Config(shadows = [InstallingSession::class]).
 */
@Implements(PackageInstaller.Session::class)
class InstallingSession : ShadowPackageInstaller.ShadowSession() {
    @Implementation
    public override fun commit(statusReceiver: IntentSender) {
        statusReceiver.sendIntent(
            RuntimeEnvironment.getApplication(), 0,
            Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS), null, null,
        )
    }
}
