/*
 * Activity that, once created, initializes the injected CastManager and opens a route chooser
 * dialog limited to one control category. The dialog reference is kept in a field so onStop can
 * dismiss it. If a Cast session exists when the activity stops, onStop also posts a delayed task
 * on the manager's handler.
 */
package com.bririro.app.cast

import android.os.Bundle

import androidx.mediarouter.app.d_2

import castcontrol.CastManager

import castdialog.CastDialogDismissListener

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject

import k.h_2

import m5.x_2

import tasks.IndexedRunnable

@AndroidEntryPoint
class CastRouteChooserActivity : h_2() {

    @Inject
    lateinit var castManager: CastManager
    /**
     * Set only after the dialog is shown. onStop clears it, so a second stop skips the dismiss.
     */
    private var chooserDialog: d_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects castManager during super.onCreate, so the manager must not be touched
        // before this call.
        super.onCreate(savedInstanceState)
        castManager.initialize()
        showChooserDialog()
    }

    override fun onStop() {
        chooserDialog?.dismiss()
        chooserDialog = null
        val manager = castManager
        // The session is read once into a local, so the null check and the posted task use the
        // same value.
        val session = manager.session
        if (session != null) {
            // Deferred follow-up for the current session once the chooser is gone.
            manager.handler.postDelayed(IndexedRunnable(7, manager, session), 1000L)
        }
        super.onStop()
    }

    private fun showChooserDialog() {
        val dialog = d_2(this)
        // The elvis throws when the lookup returns null, so only a non-null category reaches the
        // list.
        val category = x_2.a("CC1AD845")
            ?: throw IllegalArgumentException("category must not be null")
        val categories = ArrayList<String>()
        // The list is new and empty, so this check always passes and the category becomes its only
        // entry.
        if (!categories.contains(category)) {
            categories.add(category)
        }
        val extras = Bundle()
        extras.putStringArrayList("controlCategories", categories)
        val selector = J3.x_2(extras, categories)
        // Apply the selector and restart discovery if the dialog is already attached.
        if (!dialog.C.equals(selector)) {
            dialog.C = selector
            // Discovery is restarted only while P is set. Otherwise only C and the j call change.
            if (dialog.P) {
                val router = dialog.A
                val callback = dialog.B
                router.e(callback)
                router.a(selector, callback, 1)
            }
            dialog.j()
        }
        // The listener is given this activity.
        dialog.setOnDismissListener(CastDialogDismissListener(this))
        dialog.show()
        chooserDialog = dialog
    }
}
