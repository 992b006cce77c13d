/*
 * Shows a list of network test results that the launching intent passes under the "INFO" extra,
 * one row per result. onCreate stores that list in the logs field before attaching the inner
 * adapter, and the adapter reads logs for its count, its items and each row's text. Each row has a
 * detail section that its arrow icon opens and closes; whenever a row is bound, position 0 is set
 * open and every other position is set closed. The back icon finishes the activity.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lannoto.dao.bean.NetworkTestResult;
import com.raldenia.R;

import app.permission.ByteFormatter;
import app.permission.WindowUtils;

import java.util.List;

public class BroadbandAccessLogsActivity extends Activity {
	private List<NetworkTestResult> logs;
	private ImageView backButton;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowUtils.setupTranslucentStatus(this);

		setContentView(R.layout.activity_broadbadn_log);

		listView = (ListView) findViewById(R.id.lv_log);
		// The caller must put a List of NetworkTestResult here; if the extra is absent, logs is
		// null and getCount's logs.size() throws.
		logs = (List<NetworkTestResult>) getIntent()
				.getSerializableExtra("INFO");
		// The adapter is set only after logs is assigned, because every adapter method reads that
		// field directly.
		listView.setAdapter(new BroadbandAccessLogAdapter());

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private class BroadbandAccessLogAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return logs.size();
		}

		@Override
		public Object getItem(int i) {
			return logs.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The list position doubles as the id, so ids follow the order of logs rather than the
			// entries themselves.
			return i;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup viewGroup) {
			View view;
			// Rows are recycled, so everything below rewrites every field and the detail
			// visibility; otherwise a reused view would keep the previous entry's values.
			if (convertView == null) {
				view = LayoutInflater.from(BroadbandAccessLogsActivity.this)
						.inflate(R.layout.log_item, null);
			} else {
				view = convertView;
			}
			NetworkTestResult logEntity = logs.get(position);
			TextView tv_name = view.findViewById(R.id.tv_name);
			TextView tv_state = view.findViewById(R.id.tv_state);
			TextView tv_dns_time = view.findViewById(R.id.tv_dns_time);

			TextView tv_ping_max = view.findViewById(R.id.tv_ping_max);
			TextView tv_ping_min = view.findViewById(R.id.tv_ping_min);
			TextView tv_ping_svg = view.findViewById(R.id.tv_ping_svg);
			TextView tv_ping_lost = view.findViewById(R.id.tv_ping_lost);

			TextView tv_download_svg = view.findViewById(R.id.tv_download_svg);
			TextView tv_download_max = view.findViewById(R.id.tv_download_max);

			TextView tv_upload_svg = view.findViewById(R.id.tv_upload_svg);
			TextView tv_upload_max = view.findViewById(R.id.tv_upload_max);

			TextView tv_sign_download = view.findViewById(R.id.tv_sign_download);
			TextView tv_ip = view.findViewById(R.id.tv_ip);

			tv_name.setText(logEntity.getS_name());
			tv_state.setText(logEntity.getCode() + "");
			tv_dns_time.setText(logEntity.getDns_time() + "ms");

			// The ping figures are divided by 1000 before the "ms" suffix, while the DNS time
			// above is shown as stored.
			tv_ping_max.setText(logEntity.getPing_max_time() / 1000L + "ms");
			tv_ping_min.setText(logEntity.getPing_min_time() / 1000L + "ms");
			tv_ping_svg.setText(logEntity.getPing_svg_time() / 1000L + "ms");
			tv_ping_lost.setText(logEntity.getPing_loss() + "");

			// Rates go through ByteFormatter.formatMbps, and the unit suffix is added here rather
			// than by the formatter.
			tv_download_svg.setText(ByteFormatter.formatMbps(logEntity.getSvg_down_rate()) + "Mbps");
			tv_download_max.setText(ByteFormatter.formatMbps(logEntity.getMax_down_rate()) + "Mbps");

			tv_upload_svg.setText(ByteFormatter.formatMbps(logEntity.getSvg_up_rate()) + "Mbps");
			tv_upload_max.setText(ByteFormatter.formatMbps(logEntity.getMax_up_rate()) + "Mbps");

			tv_sign_download.setText(ByteFormatter.formatMbps(logEntity.getSign_down_rate()) + "Mbps");
			tv_ip.setText(logEntity.getS_ip());

			final ImageView img_down = view.findViewById(R.id.img_down);
			final LinearLayout ll_detail = view.findViewById(R.id.ll_detail);
			// The listener captures this row's arrow and detail views, and each bind replaces the
			// listener a recycled view had for its old position.
			img_down.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ll_detail.getVisibility() == View.VISIBLE) {
						ll_detail.setVisibility(View.GONE);
						img_down.setImageResource(R.drawable.icon_down);
					} else {
						ll_detail.setVisibility(View.VISIBLE);
						img_down.setImageResource(R.drawable.icon_down_ontop);
					}
				}
			});

			// Only the first entry starts expanded
			if (position == 0) {
				ll_detail.setVisibility(View.VISIBLE);
				img_down.setImageResource(R.drawable.icon_down_ontop);
			} else {
				// The collapse is set explicitly because a recycled view may come from an open
				// row; a row the user toggled returns to this default when it is bound again.
				ll_detail.setVisibility(View.GONE);
				img_down.setImageResource(R.drawable.icon_down);
			}

			return view;
		}
	}
}
