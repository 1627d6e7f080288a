/*
 * Checks how BaseRVAdapter routes clicks. Views passed to addOnClickListener report to the child
 * listener with the item and position, and a row tap reports to the item listener. A row whose
 * root is also registered reports to both. layOut gives an adapter a RecyclerView with a
 * LinearLayoutManager, then measures and lays it out at 100x400, so rows are created and bound
 * without a window. The second test shows that the list adapter nested in BottomIntransitDialog
 * reports row taps as item clicks.
 */
package com.landavan.lib_widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRVAdapterTest {

    /** A row whose root and inner button are registered, as the app's adapters do. */
    static class RowAdapter extends BaseRVAdapter<String, BaseRVHolder> {
        @Override
        public BaseRVHolder onCreateHolder(ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(mContext);
            // Rows are a fixed 40 pixels in a 400-pixel list, so all three rows are laid out and
            // child 1 holds item b.
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 40));
            TextView button = new TextView(mContext);
            // A framework id lets the child click's view id be checked without a resource file.
            button.setId(android.R.id.button1);
            row.addView(button, new FrameLayout.LayoutParams(20, 20));
            return new BaseRVHolder(row);
        }

        @Override
        public void onBindHolder(BaseRVHolder holder, String item, int position) {
            // The root view has no id, which is why its child click reports View.NO_ID.
            addOnClickListener(holder, holder.itemView);
            addOnClickListener(holder, holder.getView(android.R.id.button1));
        }
    }

    private RecyclerView layOut(BaseRVAdapter<?, ?> adapter) {
        Context context = ApplicationProvider.getApplicationContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Exact measure and layout calls make RecyclerView create and bind rows with no window
        // attached.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 400);
        return recyclerView;
    }

    @Test
    public void rowTapGoesToItemListenerAndRegisteredViewsToChildListener() {
        RowAdapter adapter = new RowAdapter();
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        List<String> items = new ArrayList<>();
        List<String> children = new ArrayList<>();
        adapter.setOnItemClickListener((view, item, position) -> items.add(item + position));
        adapter.setOnItemChildClickListener((view, item, position) -> children.add(item + position + ":" + view.getId()));
        RecyclerView recyclerView = layOut(adapter);

        // Child 1 of the laid-out list holds item b at position 1.
        View row = recyclerView.getChildAt(1);
        row.findViewById(android.R.id.button1).performClick();
        assertEquals(Arrays.asList("b1:" + android.R.id.button1), children);
        // A click on the registered inner view reaches only the child listener.
        assertTrue(items.isEmpty());

        // The root is both the row and a registered view, so one tap reports to both listeners.
        row.performClick();
        assertEquals(Arrays.asList("b1"), items);
        // Checked at index 1 because the button click already added the first entry.
        assertEquals("b1:" + View.NO_ID, children.get(1));
    }

    @Test
    public void unregisteredRowStillReportsItemClicks() {
        // The first commit's bottom-list adapter registers no view; a row tap is an item click.
        com.landavan.lib_widget.dialog.BottomIntransitDialog.ListAdapter adapter =
                new com.landavan.lib_widget.dialog.BottomIntransitDialog.ListAdapter();
        adapter.setData(new ArrayList<>(Arrays.<CharSequence>asList("x", "y")));
        List<Integer> positions = new ArrayList<>();
        adapter.setOnItemClickListener((view, item, position) -> positions.add(position));
        // Tapping the second row reports position 1.
        layOut(adapter).getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), positions);
    }
}
