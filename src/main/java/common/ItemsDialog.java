/*
 * Its constructor runs an init DSL that fills parallel lists of ids and texts through item() and
 * may set onSelect. createView lays out one TextView per item in a vertical LinearLayout. A tap
 * passes that row's id to onSelect, if one is set, and then asks DialogManager to dismiss this
 * dialog.
 */
package common;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dialog that lists items; a tap on one hands its id to the scope's onSelect and closes the dialog.
 */
public final class ItemsDialog<ItemId> extends Dialog {
    public final ItemsScope scope = new ItemsScope();

    public ItemsDialog(Context context, Function1<? super ItemsDialog<ItemId>.ItemsScope, Unit> init) {
        super(context);
        init.invoke(scope);
    }

    public final class ItemsScope {
        /**
         * ids and texts stay index-aligned only while rows are added through item(); adding to one
         * list alone would pair texts with the wrong ids.
         */
        public final List<ItemId> ids = new ArrayList<>();
        public final List<CharSequence> texts = new ArrayList<>();
        public Function1<? super ItemId, Unit> onSelect;

        public void item(ItemId id, CharSequence text) {
            ids.add(id);
            texts.add(text);
        }
    }

    @Override
    public View createView(Presenter presenter) {
        Context context = presenter instanceof Context ? (Context) presenter : this.context;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty scope gives an empty vertical layout with no rows.
        for (int i = 0; i < scope.ids.size(); i++) {
            // Captured for each row, so each listener passes its own id rather than the last one.
            ItemId id = scope.ids.get(i);
            TextView item = new TextView(context);
            item.setText(scope.texts.get(i));
            item.setOnClickListener(v -> {
                // onSelect is read at tap time, so a handler set after createView still runs; a
                // null handler goes straight to dismissal.
                if (scope.onSelect != null) scope.onSelect.invoke(id);
                // Here this is the ItemsDialog, because a Java lambda has no this of its own.
                appComponent.dialogManager.dismissIf(this, false, 0);
            });
            list.addView(item);
        }
        view = list;
        return list;
    }
}
