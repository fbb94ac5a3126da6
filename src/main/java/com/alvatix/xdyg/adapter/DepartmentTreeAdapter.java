/*
 * Shows organisation entries by name, each with a delete icon that is visible only when the
 * entry's status string equals "-9". Otherwise the icon is set INVISIBLE rather than GONE, so its
 * space in the row is kept.
 */
package com.alvatix.xdyg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.bean.SharedOrgBean;

public class DepartmentTreeAdapter  extends  BaseRecyclerAdapter<SharedOrgBean, DepartmentTreeAdapter.ViewHolder> {


	private Activity activity;
	/**
	 * Set only by the two-argument constructor; it stays false when the one-argument constructor
	 * is used.
	 */
	private boolean isRoot;
	public DepartmentTreeAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public DepartmentTreeAdapter(Activity activity, boolean isRoot) {
		// Delegates to the one-argument constructor so both constructors set the activity the same
		// way.
		this(activity);
		this.isRoot = isRoot;
	}


	@Override
	public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {

		return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_org_file, parent, false));

	}

	@Override
	public void onBind(ViewHolder holder, int realPosition, SharedOrgBean data) {
		holder.tv_name.setText(data.getName());
		// getStatus must be non-null here, since equals is called on it.
		holder.iv_del.setVisibility(  data.getStatus().equals("-9") ?View.VISIBLE : View.INVISIBLE);


	}
	class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_name;
		ImageView iv_del;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_name=(TextView)itemView.findViewById(R.id.tv_name);
			iv_del = (ImageView)itemView.findViewById(R.id.iv_del);
		}
	}
}
