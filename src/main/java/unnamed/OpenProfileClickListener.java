/*
 * Looks up one user in RelateUserAdapter's list and starts the profile screen with that user as an
 * extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.RelateUserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;

/**
 * A {@link View.OnClickListener} to open a user's profile screen.
 */
public final class OpenProfileClickListener implements View.OnClickListener {

			final RelateUserAdapter adapter;
			final int position;
			
			public OpenProfileClickListener(RelateUserAdapter adapter, int position) {
				this.adapter = adapter;
				this.position = position;
			}

			@Override
			public final void onClick(View v) {
				// The user is fetched at click time, so position must still index the adapter's
				// list when the tap happens.
				ArrayOfVUser user = (ArrayOfVUser) RelateUserAdapter.getItems(adapter).get(position);
				// The adapter's context builds the intent and, cast to Activity, starts it, so the
				// adapter must hold an Activity context or the cast throws ClassCastException.
				Intent intent = new Intent(RelateUserAdapter.getContext(adapter),
						OtherProfileActivity.class);
				intent.putExtra("user", user);
				((Activity) RelateUserAdapter.getContext(adapter)).startActivity(intent);
			}

		}
