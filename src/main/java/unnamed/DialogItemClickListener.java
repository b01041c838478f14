/*
 * Click handler for one option row of a settings popup, bound to the row's position in the owning
 * adapter.
 */
package unnamed;

import android.view.View;

public final class DialogItemClickListener implements View.OnClickListener {
    public final SubSettingsAdapter owner;
    public final int position;

    public DialogItemClickListener(SubSettingsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SubSettingsAdapter owner = this.owner;
        PlayerSettingsView selectorDialog = owner.host;
        int selectedIndex = owner.selectedIndex;
        int buttonId = this.position;
        // Clicking the row that is already selected skips applying values[position] to the host
        // view. The popup is dismissed in both cases.
        if (buttonId != selectedIndex) {
            PlayerSettingsView.applyValue(selectorDialog, owner.values[buttonId]);
        }
        selectorDialog.popup.dismiss();
    }
}
