package se.braravo.android.products;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lists the maker's other games from the product arrays; a tap opens a game's market page.
 */
public class ProductManager {

	/**
	 * Slot image views, filled in order. Once all nine are used, the loop stops and any further
	 * products are not shown.
	 */
	private static final int[] IMAGES = { R.id.productList_image1, R.id.productList_image2, R.id.productList_image3,
			R.id.productList_image4, R.id.productList_image5, R.id.productList_image6, R.id.productList_image7,
			R.id.productList_image8, R.id.productList_image9 };
	/**
	 * Title views, paired with IMAGES by index, so slot n uses IMAGES[n] and TITLES[n].
	 */
	private static final int[] TITLES = { R.id.productList_title1, R.id.productList_title2, R.id.productList_title3,
			R.id.productList_title4, R.id.productList_title5, R.id.productList_title6, R.id.productList_title7,
			R.id.productList_title8, R.id.productList_title9 };

	private Activity mActivity;

	public ProductManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Shows every product but the running app, in the listing's slots.
	 */
	public void showOtherProducts(Object filter) {
		Resources resources = mActivity.getResources();
		// All three arrays are read with the same index i, so they must list the products in the
		// same order, and packages and logos must be at least as long as names.
		String[] names = resources.getStringArray(R.array.product_names);
		String[] packages = resources.getStringArray(R.array.product_packages);
		TypedArray logos = resources.obtainTypedArray(R.array.product_logos);

		final Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.product_listing);

		int slot = 0;
		for (int i = 0; i < names.length && slot < IMAGES.length; i++) {
			// The running app's own entry is skipped without taking a slot. For example, if entry
			// 1 is this app, entry 2 goes into slot 1.
			if (packages[i].equals(mActivity.getPackageName())) {
				continue;
			}
			// A new final URI is made on each pass, so each listener opens the page for its own
			// product.
			final Uri marketPage = Uri.parse("market://details?id=" + packages[i]);
			View.OnClickListener openMarket = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, marketPage));
				}
			};
			ImageView image = (ImageView) dialog.findViewById(IMAGES[slot]);
			image.setImageDrawable(logos.getDrawable(i));
			image.setOnClickListener(openMarket);
			TextView title = (TextView) dialog.findViewById(TITLES[slot]);
			title.setText(names[i]);
			title.setOnClickListener(openMarket);
			slot++;
		}
		// Recycled only after the loop, because getDrawable reads from the typed array.
		logos.recycle();

		// Slots without a product are hidden.
		for (; slot < IMAGES.length; slot++) {
			dialog.findViewById(IMAGES[slot]).setVisibility(View.GONE);
			dialog.findViewById(TITLES[slot]).setVisibility(View.GONE);
		}

		dialog.findViewById(R.id.productList_continueButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
