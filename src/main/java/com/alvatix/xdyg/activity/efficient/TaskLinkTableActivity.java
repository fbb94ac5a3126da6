package com.alvatix.xdyg.activity.efficient;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.AActivity;
import com.alvatix.xdyg.activity.work.MeetingDetailActivity;
import com.alvatix.xdyg.activity.work.MeetingDetailActivity2;
import com.alvatix.xdyg.activity.work.SearchActivity2;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.activity.work.UnreplyActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.adapter.HomeWorkAdapter2;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.bean.TaskDetailsBean;
import com.alvatix.xdyg.common.OnLoadMore;
import com.alvatix.xdyg.request.MyHttpCallBack;
import com.alvatix.xdyg.request.MyHttpUtils;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.DividerItemDecoration;
import com.alvatix.xdyg.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;

public class TaskLinkTableActivity extends AActivity {

	@BindView(R.id.tv_r)
	TextView tvR;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.swf_home_work)
	SwipeRefreshLayout swfHomeWork;
	@BindView(R.id.rv_home_work)
	RecyclerView rvHomeWork;
	@BindView(R.id.tv_r_1)
	TextView tvR1;
	@BindView(R.id.ll_popup)
	LinearLayout ll_popup;
	@BindView(R.id.tv_title_content)
	TextView tv_content;
	HomeWorkAdapter2 homeWorkAdapter;
	String id = "";
	int status = 0;
	private long onceTime;
	private int total;
	private long twoTime;
	private List<TaskBean> taskBeanList = new ArrayList<>();
	private List<TaskBean> dataList = new ArrayList<>();
	private int page = 1;
	int type = 0;
	int typeS = 0;
	int tag = 0;
	int tag1 = 0;
	boolean isSelf = false;
	String beginTime;
	String people;
	String endTime;
	String serachKey;
	String serachType;
	String audiorName;
	String excutiveName;
	String leaderName;
	String leaderDep;
	String dutyTermIds;
	String action = "";
	String department1;
	String department2;
	List<String> list = new ArrayList<>();
	List<String> list2 = new ArrayList<>();

	List<String> listTittle = new ArrayList<>();
	List<String> list2Tittle = new ArrayList<>();
	int positionred = 0;
	String searchTimeType = "1";
	String searchTag = "";
	String statusSerach = "";
	int order = 11;

	@Override
	public int setlayout() {
		return R.layout.activity_work;
	}

	@Override
	public void init() {
		tvR.setText("搜索");
		tvR.setVisibility(View.VISIBLE);
		tvR1.setVisibility(View.VISIBLE);
		type = getIntent().getIntExtra("type", 0);
		typeS = getIntent().getIntExtra("typeS", 0);
		tag = getIntent().getIntExtra("tag", 0);
		tag1 = getIntent().getIntExtra("tag1", 0);
		action = getIntent().getStringExtra("action");
		status = getIntent().getIntExtra("status", 0);
		isSelf = getIntent().getBooleanExtra("isSelf", false);
		rvHomeWork.setLayoutManager(new LinearLayoutManager(this));
		rvHomeWork.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		homeWorkAdapter = new HomeWorkAdapter2(this, tag);
		rvHomeWork.setAdapter(homeWorkAdapter);
		homeWorkAdapter.setDatas(taskBeanList);
		onceTime = System.currentTimeMillis();
		swfHomeWork.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				twoTime = System.currentTimeMillis();
				if (twoTime - onceTime < 1000) {
					swfHomeWork.setRefreshing(false);
				} else {
					onceTime = twoTime;
					page = 1;
					taskBeanList.clear();
					homeWorkAdapter.setDatas(taskBeanList);
					if (isSelf) {
						getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0) + "");
					} else {
						if (tag == 2) {
							getCompletedData();
						} else if (tag == 1) {
							getDaysData();
						} else {
							getMyCreate();
						}
					}
				}

			}
		});
		homeWorkAdapter.setOnLoadMoreListener(new OnLoadMore() {
			@Override
			public void onLoadMore(int position) {
				twoTime = System.currentTimeMillis();
				if (twoTime - onceTime < 1000) {
					homeWorkAdapter.setLoadingMore(false);
				} else {
					onceTime = twoTime;
					page = page + 1;
					if (isSelf) {
						getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0) + "");
					} else {
						if (tag == 2) {
							getCompletedData();
						} else if (tag == 1) {
							getDaysData();
						} else {
							getMyCreate();
						}
					}
				}

			}
		});
		tvR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (tag == 0) {
					intent.putExtra("tag", tag1);
				} else {
					intent.putExtra("tag", tag);
				}
				intent.putExtra("type", type);
				intent.putExtra("action", action);
				intent.setClass(TaskLinkTableActivity.this, SearchActivity2.class);
				startActivityForResult(intent, 456);
			}
		});
		tvR1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchTag = "";
				statusSerach = "";
				beginTime = "";
				searchTimeType = "1";
				endTime = "";
				serachKey = "";
				serachType = "";
				people = "";
				department1 = "";
				department2 = "";
				audiorName = "";
				excutiveName = "";
				leaderName = "";
				leaderDep = "";
				dutyTermIds = "";
				if (isSelf) {
					getRed(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					getRed1();
				}
			}
		});
		homeWorkAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object o) {
				if (o instanceof TaskBean) {
					TaskBean bean = (TaskBean) o;
					if (tag != 3) {
						if (bean.getType() == 3) {
							Intent intent = new Intent(TaskLinkTableActivity.this, UnreplyActivity.class);
							intent.putExtra("id", bean.getId());
							intent.putExtra("position", position);
							if (tag == 0) {
								intent.putExtra("tag1", tag1);
							} else {
								intent.putExtra("tag1", tag);
							}
							intent.putExtra("title", tv_title.getText().toString().trim());
							intent.putExtra("status", bean.getStatus());
							startActivityForResult(intent, 13);
						} else if (bean.getType() == 1) {
							if (bean.getTaskNumber() <= 1) {
								Intent intent = new Intent(TaskLinkTableActivity.this, TaskDetailActivity.class);
								intent.putExtra("id", bean.getId());
								intent.putExtra("position", position);
								intent.putExtra("taskGroupId", bean.getTaskGroupId());
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("action", action);
								intent.putExtra("status", bean.getStatus());
								intent.putExtra("isPresent", bean.isPresent());
								taskBeanList.get(position).setIsred(false);
								homeWorkAdapter.notifyItemChanged(position);
								positionred = position;
								startActivityForResult(intent, 1);
							} else {
								Intent intent = new Intent(TaskLinkTableActivity.this, TaskLinkTableActivity.class);
								intent.putExtra("id", bean.getId());
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("status", bean.getStatus());
								intent.putExtra("action", action);
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("type", type);
								intent.putExtra("typeS", typeS);
								intent.putExtra("taskGroupId", bean.getTaskGroupId());

								intent.putExtra("isSelf", true);
								TaskLinkTableActivity.this.startActivity(intent);
							}
						} else if (bean.getType() == 49) {
							Intent intent = new Intent(TaskLinkTableActivity.this, TaskDetailActivity.class);
							intent.putExtra("id", bean.getId());
							intent.putExtra("position", position);
							if (tag == 0) {
								intent.putExtra("tag1", tag1);
							} else {
								intent.putExtra("tag1", tag);
							}
							intent.putExtra("title", tv_title.getText().toString().trim());
							intent.putExtra("action", action);
							taskBeanList.get(position).setIsred(false);
							positionred = position;
							homeWorkAdapter.notifyItemChanged(position);
							TaskLinkTableActivity.this.startActivity(intent);
						} else if (bean.getType() == 2) {
							if (bean.getTaskNum() <= 1) {
								Intent intent;
								if (bean.getStatus() == 4 || bean.getStatus() == 5) {
									intent = new Intent(TaskLinkTableActivity.this, MeetingDetailActivity2.class);
								} else {
									intent = new Intent(TaskLinkTableActivity.this, MeetingDetailActivity.class);
								}
								intent.putExtra("id", bean.getId());
								intent.putExtra("position", position);
								intent.putExtra("isPresent", bean.isPresent());
								intent.putExtra("status", bean.getStatus());
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("action", action);
								intent.putExtra("isInitiator", bean.getInitiatorId() == Integer.valueOf(Tools.getUserid(TaskLinkTableActivity.this)) ? true : false);
								taskBeanList.get(position).setIsred(false);
								homeWorkAdapter.notifyItemChanged(position);
								positionred = position;
								startActivityForResult(intent, 2);
							} else {
								Intent intent = new Intent(TaskLinkTableActivity.this, TaskLinkTableActivity.class);
								intent.putExtra("id", bean.getId());
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("type", type);
								intent.putExtra("typeS", typeS);
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("status", status);
								intent.putExtra("action", "审批任务");
								intent.putExtra("taskGroupId", bean.getTaskGroupId());
								intent.putExtra("isSelf", true);
								taskBeanList.get(position).setIsred(false);
								homeWorkAdapter.notifyItemChanged(position);
								TaskLinkTableActivity.this.startActivity(intent);
							}
						}
					} else {
						if (bean.getType() == 3) {
							Intent intent = new Intent(TaskLinkTableActivity.this, UnreplyActivity.class);
							intent.putExtra("id", bean.getId());
							intent.putExtra("position", position);
							intent.putExtra("status", bean.getStatus());
							startActivityForResult(intent, 13);
						} else if (bean.getType() == 1) {
							if (bean.getTaskCount() <= 1) {
								Intent intent = new Intent(TaskLinkTableActivity.this, TaskDetailActivity.class);
								intent.putExtra("id", bean.getId());
								intent.putExtra("position", position);
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("status", bean.getStatus());
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("action", action);
								intent.putExtra("isPresent", bean.isPresent());
								taskBeanList.get(position).setIsred(false);
								positionred = position;
								homeWorkAdapter.notifyItemChanged(position);
								startActivityForResult(intent, 1);
							} else {
								Intent intent = new Intent(TaskLinkTableActivity.this, TaskLinkTableActivity.class);
								intent.putExtra("id", bean.getId());
								intent.putExtra("taskGroupId", bean.getTaskGroupId());
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("status", status);
								intent.putExtra("type", type);
								intent.putExtra("typeS", typeS);
								intent.putExtra("action", action);
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("isSelf", true);
								TaskLinkTableActivity.this.startActivity(intent);
							}
						} else if (bean.getType() == 49) {
							Intent intent = new Intent(TaskLinkTableActivity.this, TaskDetailActivity.class);
							intent.putExtra("id", bean.getId());
							intent.putExtra("position", position);
							if (tag == 0) {
								intent.putExtra("tag1", tag1);
							} else {
								intent.putExtra("tag1", tag);
							}
							intent.putExtra("title", tv_title.getText().toString().trim());
							intent.putExtra("status", bean.getStatus());
							intent.putExtra("action", action);
							taskBeanList.get(position).setIsred(false);
							positionred = position;
							homeWorkAdapter.notifyItemChanged(position);
							TaskLinkTableActivity.this.startActivityForResult(intent, 1);
						} else if (bean.getType() == 2) {
							if (bean.getTaskNum() <= 1) {
								Intent intent = new Intent(TaskLinkTableActivity.this, MeetingDetailActivity.class);
								intent.putExtra("id", bean.getId());
								intent.putExtra("position", position);
								intent.putExtra("isPresent", bean.isPresent());
								intent.putExtra("status", bean.getStatus());
								if (tag == 0) {
									intent.putExtra("tag1", tag1);
								} else {
									intent.putExtra("tag1", tag);
								}
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("action", action);
								intent.putExtra("isInitiator", bean.getInitiatorId() == Integer.valueOf(Tools.getUserid(TaskLinkTableActivity.this)) ? true : false);
								positionred = position;
								taskBeanList.get(position).setIsred(false);
								homeWorkAdapter.notifyItemChanged(position);
								startActivityForResult(intent, 2);
							} else {
								Intent intent = new Intent(TaskLinkTableActivity.this, TaskLinkTableActivity.class);
								intent.putExtra("id", bean.getId());
								intent.putExtra("tag1", tag);
								intent.putExtra("status", status);
								intent.putExtra("type", type);
								intent.putExtra("typeS", typeS);
								intent.putExtra("action", action);
								intent.putExtra("title", tv_title.getText().toString().trim());
								intent.putExtra("taskGroupId", bean.getTaskGroupId());
								intent.putExtra("isSelf", true);
								taskBeanList.get(position).setIsred(false);
								homeWorkAdapter.notifyItemChanged(position);
								TaskLinkTableActivity.this.startActivity(intent);
							}
						}
					}
				}
			}
		});
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			tv_title.setText(title);
		} else {
			if (action == null) {
				if (type == 1) {
					if (status != 10) {
						if (tag == 1) {
							tv_title.setText("待完成任务");
						} else if (tag == 2) {
							tv_title.setText("已完成任务");
							tvR.setVisibility(View.GONE);
							tvR1.setVisibility(View.GONE);
						}
					} else {
						tv_title.setText("已撤回任务");
						tvR.setVisibility(View.GONE);
						tvR1.setVisibility(View.GONE);
					}
				} else if (type == 2) {
					if (status != 6) {
						if (tag == 1) {
							tv_title.setText("待完成会议");
						} else if (tag == 2) {
							tv_title.setText("已完成会议");
						}
					} else {
						tv_title.setText("已取消会议");
						tvR.setVisibility(View.GONE);
						tvR1.setVisibility(View.GONE);
					}
				}
			} else {
				if (action.equals("创建任务")) {
					tv_title.setText("我发起的");
				} else if (action.equals("审批任务")) {
					tv_title.setText("我审核的");
				} else if (action.equals("任务流转")) {
					tv_title.setText("我流转的");
				} else if (action.equals("sendMeTask") || action.equals("sendMe")) {
					tv_title.setText("抄送我的");
				} else if (action.equals("授权任务")) {
					tv_title.setText("我被授权的会议");
				}
			}
		}
		if (isSelf) {
			getRed(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
		} else {
			getRed1();
		}
		tv_content.setText("按操作时间");
		ll_popup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupWindow2();
			}
		});
	}


	private void getMyCreate() {
		if (page == 1) {
			showProgressDialog();
		}
		Map<String, String> map = new HashMap<>();
		map.put("userId", Tools.getUserInfo(this).getId());
		map.put("token", Tools.getToken(this));
		map.put("page", page + "");
		map.put("pageSize", 10 + "");
		map.put("backList", "1");
		map.put("type", type + "");
		map.put("order", order + "");
		if (type == 2) {
			if (action.equals("创建任务")) {
				map.put("meetingType", "initiatorId");
			} else if (action.equals("授权任务")) {
				map.put("meetingType", "excutiveId");
			} else if (action.equals("sendMe")) {
				map.put("meetingType", "copySenderId");
			}
		} else {
			map.put("action", action);
		}
		map.put("isCopy", "1");
		map.put("hebing", "1");
		map.put("backList", "1");
		map.put("searchTimeType", searchTimeType);
		if (serachKey != null) {
			map.put("searchKey", serachKey);
		}
		if (beginTime != null) {
			map.put("startTime", beginTime);
		}
		if (endTime != null) {
			map.put("endTime", endTime);
		}
		String url = "";
		if (type == 1) {
			url = RequestApi.taskmycreat;
			map.put("statusList", statusSerach);
			map.put("tagList", searchTag);
		} else {
			map.put("status", statusSerach);
			map.put("searchTag", searchTag);
			url = "/task/myMeetingList";
		}
		MyHttpUtils.post(this, url, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.d(">>>", error + "");
				showToast(error);
				dismissProgressDialog();
			}


			@Override
			public void onResponse(String response) throws JSONException {
				JSONObject jsonObject = new JSONObject(response);
				total = jsonObject.getJSONObject("result").getInt("total");
				if (total == 0) {
					taskBeanList.clear();
					homeWorkAdapter.setDatas(taskBeanList);
					showToast("暂无数据");
				} else {
					if (taskBeanList.size() == total) {
						showToast("没有更多数据了");
						if (total != 0) {
							page = page - 1;
						}
					} else {
						dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<TaskBean>>() {
						}.getType());
						if (dataList.size() != 10) {
							page = page - 1;
						}
						if (taskBeanList.size() == 0) {
							taskBeanList.addAll(dataList);
						} else if (taskBeanList.size() < 10) {
							for (int i = 0; i < dataList.size(); i++) {
								for (int j = taskBeanList.size() - 1; j >= 0; j--) {
									if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
										break;
									} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == 0) {
										taskBeanList.add(dataList.get(i));
									}
								}
							}
						} else {
							for (int i = 0; i < dataList.size(); i++) {
								for (int j = taskBeanList.size() - 1; j >= taskBeanList.size() - 10; j--) {
									if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
										break;
									} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == taskBeanList.size() - 10) {
										taskBeanList.add(dataList.get(i));
									}
								}
							}
						}

						homeWorkAdapter.setDatas(taskBeanList);
					}
				}
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
				if (swfHomeWork.isRefreshing()) {
					swfHomeWork.setRefreshing(false);
				}
				if (homeWorkAdapter.isLoadingMore()) {
					homeWorkAdapter.setLoadingMore(false);
				}
			}
		});
	}

	private void getMy(String taskGroupId,String taskILd) {
		if (page == 1) {
			showProgressDialog();
		}
		Map<String, String> map = new HashMap<>();
		map.put("excutiveOrAudiorId", Tools.getUserInfo(this).getId());
		map.put("userId", Tools.getUserInfo(this).getId());
		map.put("token", Tools.getToken(this));
		map.put("taskGroupId", taskGroupId);
		map.put("order", order + "");
		map.put("isCopy", "1");
		map.put("searchTag", searchTag);
		if (typeS != 0) {
			map.put("typeS", typeS + "");
		}
		if (type != 0) {
			map.put("type", type + "");
		}
		map.put("taskIdTitle", taskILd);
		map.put("page", page + "");
		String url = RequestApi.taskList;
		if (tag1 == 1) {
			if (type == 2) {
				map.put("searchTag", searchTag);
				map.put("status", statusSerach);
				url = "/task/daysMeetingList";
			} else {
				map.put("statusList", statusSerach);
				map.put("tagList", searchTag);
			}
			map.put("searchTimeType", searchTimeType);
			if (serachKey != null) {
				map.put("searchKey", serachKey);
			}
			if (beginTime != null) {
				map.put("startTime", beginTime);
			}
			if (endTime != null) {
				map.put("endTime", endTime);
			}
			if (department1 != null) {
				map.put("joinDep", department1);
			}
			if (audiorName != null) {
				map.put("audiorName", audiorName);
			}
			if (excutiveName != null) {
				map.put("excutiveName", excutiveName);
			}
			if (leaderName != null) {
				map.put("leaderName", leaderName);
			}
			if (leaderDep != null) {
				map.put("leaderDep", leaderDep);
			}
			if (dutyTermIds != null) {
				map.put("dutyTermIds", dutyTermIds);
			}
			map.put("notComplete", "1");
			map.put("backList", "1");
		} else if (tag1 == 2) {
			if (type == 1) {
				map.put("backList", "1");
			} else {
				map.put("searchTag", searchTag);
			}
			map.put("searchTimeType", searchTimeType);
			if (serachKey != null) {
				map.put("searchKey", serachKey);
			}
			if (beginTime != null) {
				map.put("startTime", beginTime);
			}
			if (endTime != null) {
				map.put("endTime", endTime);
			}
			if (serachType != null) {
				map.put("action", serachType);
			}
			if (people != null) {
				map.put("leaderName", people);
			}
			if (department1 != null) {
				map.put("createDepName", department2);
			}
			if (department2 != null) {
				map.put("joinDepName", department1);
			}
			map.put("status", status + "");
			map.put("excutiveOrAudiorId", Tools.getUserInfo(this).getId());
			map.put("typeS", typeS + "");
			map.put("page", page + "");
			map.put("type", type + "");
			map.put("searchTimeType", searchTimeType);
			if (serachKey != null) {
				map.put("searchKey", serachKey);
			}
			if (beginTime != null) {
				map.put("startTime", beginTime);
			}
			if (endTime != null) {
				map.put("endTime", endTime);
			}
			if (serachType != null) {
				map.put("action", serachType);
			}
			if (people != null) {
				map.put("leaderName", people);
			}
			if (department1 != null) {
				map.put("createDepName", department2);
			}
			if (department2 != null) {
				map.put("joinDepName", department1);
			}
		} else if (tag1 == 3) {
			map.put("excutiveOrAudiorId", Tools.getUserInfo(this).getId());
			map.put("typeS", typeS + "");
			map.put("page", page + "");
			map.put("type", type + "");
			if (serachKey != null) {
				map.put("searchKey", serachKey);
			}
			if (beginTime != null) {
				map.put("startTime", beginTime);
			}
			if (endTime != null) {
				map.put("endTime", endTime);
			}
			if (type == 1) {
				map.put("statusList", statusSerach);
				map.put("tagList", searchTag);
			} else {
				map.put("status", statusSerach);
				map.put("searchTag", searchTag);
			}
			if (action.equals("sendMeTask") && type == 1) {
				map.put("copySender", Tools.getUserid(activity));
			} else if (action.equals("sendMe") && type == 2) {
				map.put("meetingType", "copySenderId");
			} else if (type == 2) {
				url = "/task/myMeetingList";
				if (action.equals("创建任务")) {
					map.put("meetingType", "initiatorId");
				} else if (action.equals("授权任务")) {
					map.put("meetingType", "excutiveId");
				} else if (action.equals("sendMe")) {
					map.put("meetingType", "copySenderId");
				}
			} else {
				map.put("action", action);
			}
		}
		MyHttpUtils.post(this, url, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.d(">>>", error + "");
				showToast(error);
				dismissProgressDialog();

			}


			@Override
			public void onResponse(String response) throws JSONException {
				JSONObject jsonObject = new JSONObject(response);
				total = jsonObject.getJSONObject("result").getInt("total");
				if (total == 0) {
					showToast("暂无数据");
					taskBeanList.clear();
					homeWorkAdapter.setDatas(taskBeanList);
					return;
				} else if (taskBeanList.size() == total) {
					showToast("没有更多数据了");
					if (total != 0) {
						page = page - 1;
					}
				}
				dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<TaskBean>>() {
				}.getType());
				if (dataList.size() != 10 && taskBeanList.size() != total) {
					page--;
				}
				if (taskBeanList.size() == 0) {
					taskBeanList.addAll(dataList);
				} else if (taskBeanList.size() < 10) {

					for (int i = 0; i < dataList.size(); i++) {
						for (int j = taskBeanList.size() - 1; j >= 0; j--) {
							if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
								break;
							} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == 0) {
								taskBeanList.add(dataList.get(i));
							}
						}
					}
				} else {
					for (int i = 0; i < dataList.size(); i++) {
						for (int j = taskBeanList.size() - 1; j >= taskBeanList.size() - 10; j--) {
							if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
								break;
							} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == taskBeanList.size() - 10) {
								taskBeanList.add(dataList.get(i));
							}
						}
					}
				}
				if (type == 2) {
					for (int i = 0; i < taskBeanList.size(); i++) {
						for (int j = 0; j < list2.size(); j++) {
							if (Integer.parseInt(list2.get(j)) == taskBeanList.get(i).getId()) {
								taskBeanList.get(i).setIsred(true);
							}
						}
					}
				}
				if (type == 1) {
					for (int i = 0; i < taskBeanList.size(); i++) {
						for (int j = 0; j < list.size(); j++) {
							if (Integer.parseInt(list.get(j)) == taskBeanList.get(i).getId()) {
								taskBeanList.get(i).setIsred(true);
							}
						}
					}
				}
				homeWorkAdapter.setDatas(taskBeanList);
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
				if (swfHomeWork != null) {
					if (swfHomeWork.isRefreshing()) {
						swfHomeWork.setRefreshing(false);
					}
					if (homeWorkAdapter.isLoadingMore()) {
						homeWorkAdapter.setLoadingMore(false);
					}
				}
			}
		});
	}

	private void getDaysData() {
		if (page == 1) {
			showProgressDialog();
		}
		Map<String, String> map = new HashMap<>();
		map.put("userId", Tools.getUserInfo(this).getId());
		map.put("token", Tools.getToken(this));
		map.put("typeS", typeS + "");
		map.put("order", order + "");
		map.put("type", type + "");
		map.put("hebing", "1");
		map.put("page", page + "");
		map.put("pageSize", 10 + "");
		String url = "";
		map.put("searchTimeType", searchTimeType);
		if (serachKey != null) {
			map.put("searchKey", serachKey);
		}
		if (beginTime != null) {
			map.put("startTime", beginTime);
		}
		if (endTime != null) {
			map.put("endTime", endTime);
		}
		if (department1 != null) {
			map.put("joinDep", department1);
		}
		if (audiorName != null) {
			map.put("audiorName", audiorName);
		}
		if (excutiveName != null) {
			map.put("excutiveName", excutiveName);
		}
		if (leaderName != null) {
			map.put("leaderName", leaderName);
		}
		if (leaderDep != null) {
			map.put("leaderDep", leaderDep);
		}
		if (dutyTermIds != null) {
			map.put("dutyTermIds", dutyTermIds);
		}
		if (type == 1) {
			map.put("statusList", statusSerach);
			map.put("tagList", searchTag);
			url = RequestApi.taskTodayList;
		} else {
			map.put("searchTag", searchTag);
			map.put("status", statusSerach);
			url = "/task/daysMeetingList";
		}
		MyHttpUtils.post(this, url, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.d(">>>", error + "");
				showToast(error);
				dismissProgressDialog();

			}


			@Override
			public void onResponse(String response) throws JSONException {
				JSONObject jsonObject = new JSONObject(response);
				total = jsonObject.getJSONObject("result").getInt("total");
				if (total == 0) {
					if (page == 1) {
						taskBeanList.clear();
					}
					showToast("暂无数据");
				}
				if (taskBeanList.size() == total) {
					showToast("没有更多数据了");
					if (total != 0) {
						page = page - 1;
					}
				}
				dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getString("list"), new TypeToken<List<TaskBean>>() {
				}.getType());
				if (dataList.size() != 10 && taskBeanList.size() != total) {
					page--;
				}
				if (taskBeanList.size() == 0) {
					taskBeanList.addAll(dataList);
				} else if (taskBeanList.size() < 10) {

					for (int i = 0; i < dataList.size(); i++) {
						for (int j = taskBeanList.size() - 1; j >= 0; j--) {
							if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
								break;
							} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == 0) {
								taskBeanList.add(dataList.get(i));
							}
						}
					}
				} else {
					for (int i = 0; i < dataList.size(); i++) {
						for (int j = taskBeanList.size() - 1; j >= taskBeanList.size() - 10; j--) {
							if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
								break;
							} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == taskBeanList.size() - 10) {
								taskBeanList.add(dataList.get(i));
							}
						}
					}
				}
				if (type == 2) {
					for (int i = 0; i < taskBeanList.size(); i++) {
						for (int j = 0; j < list2Tittle.size(); j++) {
							if (list2Tittle.get(j).equals(taskBeanList.get(i).getTitle())) {
								taskBeanList.get(i).setIsred(true);
							}
						}
					}
				}
				if (type == 1) {
					for (int i = 0; i < taskBeanList.size(); i++) {
						for (int j = 0; j < listTittle.size(); j++) {
							if (listTittle.get(j).equals(taskBeanList.get(i).getTitle())) {
								taskBeanList.get(i).setIsred(true);
							}
						}
					}
				}
				homeWorkAdapter.setDatas(taskBeanList);
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
				if (swfHomeWork != null && swfHomeWork.isRefreshing()) {
					swfHomeWork.setRefreshing(false);
				}
				if (homeWorkAdapter.isLoadingMore()) {
					homeWorkAdapter.setLoadingMore(false);
				}
			}
		});
	}


	private void getCompletedData() {
		if (page == 1) {
			showProgressDialog();
		}
		Map<String, String> map = new HashMap<>();
		map.put("userId", Tools.getUserInfo(this).getId());
		map.put("token", Tools.getToken(this));
		map.put("hospitalId", Tools.getUserInfo(this).getHospitalId());
		map.put("order", order + "");
		map.put("hebing", "1");
		String url = "";
		if (status != 0) {
			if (status == 6) {
				map.put("isMyTaskList", "1");
			}
			map.put("status", status + "");
		}
		map.put("excutiveOrAudiorId", Tools.getUserInfo(this).getId());
		map.put("typeS", typeS + "");
		map.put("page", page + "");
		map.put("type", type + "");
		map.put("searchTimeType", searchTimeType);
		if (serachKey != null) {
			map.put("searchKey", serachKey);
		}
		if (beginTime != null) {
			map.put("startTime", beginTime);
		}
		if (endTime != null) {
			map.put("endTime", endTime);
		}
		if (serachType != null) {
			map.put("action", serachType);
		}
		if (people != null) {
			map.put("leaderName", people);
		}
		if (department1 != null) {
			map.put("createDepName", department2);
		}
		if (department2 != null) {
			map.put("joinDepName", department1);
		}
		if (type == 1) {
			url = RequestApi.taskList;
		} else {
			map.put("searchTag", searchTag);
			if (status == 6) {
				url = "/task/myMeetingList";
			} else {
				url = "/task/getCompleteMeetingList";
			}
		}
		MyHttpUtils.post(this, url, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.d(">>>", error + "");
				showToast(error);
			}


			@Override
			public void onResponse(String response) throws JSONException {
				JSONObject jsonObject = new JSONObject(response);
				total = jsonObject.getJSONObject("result").getInt("total");
				if (total == 0) {
					showToast("暂无数据");
				}
				if (taskBeanList.size() == total) {
					showToast("没有更多数据了");
					if (total != 0) {
						page = page - 1;
					}
				}
				dataList = new Gson().fromJson(jsonObject.getJSONObject("result").getJSONArray("list").toString(), new TypeToken<List<TaskBean>>() {
				}.getType());
				if (dataList.size() != 10 && taskBeanList.size() != total) {
					page = page - 1;
				}
				if (taskBeanList.size() == 0) {
					taskBeanList.addAll(dataList);
				} else if (taskBeanList.size() < 10) {
					for (int i = 0; i < dataList.size(); i++) {
						for (int j = taskBeanList.size() - 1; j >= 0; j--) {
							if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
								break;
							} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == 0) {
								taskBeanList.add(dataList.get(i));
							}
						}
					}
				} else {
					for (int i = 0; i < dataList.size(); i++) {
						for (int j = taskBeanList.size() - 1; j >= taskBeanList.size() - 10; j--) {
							if (dataList.get(i).getId() == taskBeanList.get(j).getId()) {
								break;
							} else if (dataList.get(i).getId() != taskBeanList.get(j).getId() && j == taskBeanList.size() - 10) {
								taskBeanList.add(dataList.get(i));
							}
						}
					}
				}
				homeWorkAdapter.setComputer(true);
				homeWorkAdapter.setDatas(taskBeanList);
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
				if (swfHomeWork.isRefreshing()) {
					swfHomeWork.setRefreshing(false);
				}
				if (homeWorkAdapter.isLoadingMore()) {
					homeWorkAdapter.setLoadingMore(false);
				}
			}
		});
	}

	void getRed(String task,String id) {
		showProgressDialog();
		Map<String, String> map = new HashMap<>();
		map.put("userId", Tools.getUserid(this));
		map.put("typeM", typeS + "");
		MyHttpUtils.post(this, RequestApi.taskRed, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.e(">>>>>", error);
				showToast(error);
			}

			@Override
			public void onResponse(String response) throws JSONException {
				list.clear();
				list2.clear();
				JSONObject result = new JSONObject(response).getJSONObject("result");
				String taskUnDoId, taskUnDoMeetId;
				taskUnDoId = result.getString("taskUnDoId");
				taskUnDoMeetId = result.getString("taskUnDoMeetId");
				if (type == 1 && taskUnDoId != null && !taskUnDoId.equals("null")) {
					for (int i = 0; i < taskUnDoId.split(",").length; i++) {
						list.add(taskUnDoId.split(",")[i]);
					}
				}
				if (type == 2 && !taskUnDoMeetId.equals("null") && !taskUnDoMeetId.equals("null")) {
					for (int i = 0; i < taskUnDoMeetId.split(",").length; i++) {
						list2.add(taskUnDoMeetId.split(",")[i]);
					}
				}
			}

			@Override
			public void onFinish() {
				taskBeanList.clear();
				page = 1;
				getMy(task,id);
			}
		});
	}

	void getRed1() {
		showProgressDialog();
		Map<String, String> map = new HashMap<>();
		map.put("userId", Tools.getUserid(this));
		map.put("typeM", typeS + "");
		MyHttpUtils.post(this, RequestApi.taskRed, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.e(">>>>>", error);
				showToast(error);
			}

			@Override
			public void onResponse(String response) throws JSONException {
				listTittle.clear();
				list2Tittle.clear();
				JSONObject result = new JSONObject(response).getJSONObject("result");
				String taskUnDoTitle, taskUnDoMeetTitle;
				taskUnDoTitle = result.getString("taskUnDoTitle");
				taskUnDoMeetTitle = result.getString("taskUnDoMeetTitle");
				if (taskUnDoTitle != null && !taskUnDoTitle.equals("null")) {
					for (int i = 0; i < taskUnDoTitle.split("￣").length; i++) {
						listTittle.add(taskUnDoTitle.split("￣")[i]);
					}
				}
				if (taskUnDoMeetTitle != null && !taskUnDoMeetTitle.equals("null")) {
					for (int i = 0; i < taskUnDoMeetTitle.split("￣").length; i++) {
						list2Tittle.add(taskUnDoMeetTitle.split("￣")[i]);
					}
				}
			}

			@Override
			public void onFinish() {
				page = 1;
				dataList.clear();
				taskBeanList.clear();
				if (isSelf) {
					getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					if (tag == 2) {
						getCompletedData();
					} else if (tag == 1) {
						getDaysData();
					} else {
						getMyCreate();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 456) {
				beginTime = data.getStringExtra("beginTime");
				endTime = data.getStringExtra("endTime");
				serachType = data.getStringExtra("type");
				people = data.getStringExtra("people");
				serachKey = data.getStringExtra("serachKey");
				department1 = data.getStringExtra("department1");
				department2 = data.getStringExtra("department2");
				audiorName = data.getStringExtra("audiorName");
				excutiveName = data.getStringExtra("excutiveName");
				leaderName = data.getStringExtra("leaderName");
				leaderDep = data.getStringExtra("leaderDep");
				dutyTermIds = data.getStringExtra("dutyTermIds");
				searchTimeType = data.getStringExtra("searchTimeType");
				statusSerach = data.getStringExtra("status");
				searchTag = data.getStringExtra("searchTag");
				if (isSelf) {
					getRed(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					getRed1();
				}
			}
			if (requestCode == 1 ) {
				if (data.getBooleanExtra("isComputer", false)) {
					homeWorkAdapter.remove(positionred);
				} else {
					getTaskInfo(data.getStringExtra("id"));
				}
			}
			if (requestCode == 2 && data!=null) {
				if (data.getBooleanExtra("isComputer", false) && action == null) {
					homeWorkAdapter.remove(positionred);
				} else {
					getMeetingInfo(data.getStringExtra("id"));
				}
			}
		}
	}

	public void getMeetingInfo(final String taskID) {
		Map<String, String> map = new HashMap<>();
		map.put("userId", Tools.getUserid(activity));
		map.put("token", Tools.getToken(activity));
		map.put("id", taskID + "");
		showProgressDialog("努力加载会议详情中..");
		MyHttpUtils.post(activity, RequestApi.baseInfo, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.e(">>>>", error);
				showToast(error);
			}

			@Override
			public void onResponse(String response) throws JSONException {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getJSONObject("result") != null && jsonObject.getString("result").length() != 0) {
					TaskDetailsBean taskDetailsBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);
					taskBeanList.get(positionred).setStatus(taskDetailsBean.getTask().getStatus());
					homeWorkAdapter.notifyItemChanged(positionred);
				}
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}
		});
	}

	public void getTaskInfo(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id + "");
		map.put("userId", Tools.getUserInfo(activity).getId());
		map.put("token", Tools.getToken(activity));
		showProgressDialog("努力加载任务详情中");
		MyHttpUtils.post(activity, RequestApi.baseInfo, map, new MyHttpCallBack() {
			@Override
			public void onFailure(String error) {
				Log.d(">>>", error + "");
				showToast(error);
			}

			@Override
			public void onResponse(String response) throws JSONException {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject.getJSONObject("result") != null) {
					TaskDetailsBean taskDetailsBean = new Gson().fromJson(jsonObject.getJSONObject("result").toString(), TaskDetailsBean.class);
					taskBeanList.get(positionred).setStatus(taskDetailsBean.getTask().getStatus());
					homeWorkAdapter.notifyItemChanged(positionred);
				}
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}
		});
	}

	void PopupWindow2() {                             //带文本弹窗
		View layout = LayoutInflater.from(activity).inflate(R.layout.pop_tg_meeting2, null);
		final PopupWindow mPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
		mPopWindow.showAsDropDown(ll_popup, 80, 0, 0);
		LinearLayout ll_1 = (LinearLayout) layout.findViewById(R.id.ll_1);
		TextView textView = (TextView) layout.findViewById(R.id.tv_name);
		LinearLayout ll_2 = (LinearLayout) layout.findViewById(R.id.ll_2);
		LinearLayout ll_3 = (LinearLayout) layout.findViewById(R.id.ll_3);
		LinearLayout ll_5 = (LinearLayout) layout.findViewById(R.id.ll_5);
		if (type == 1) {
			textView.setText("按任务名称");
		} else {
			textView.setText("按会议名称");
		}
		ll_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order = 11;
				page = 1;
				taskBeanList.clear();
				homeWorkAdapter.setDatas(taskBeanList);
				tv_content.setText("按操作时间");
				if (isSelf) {
					getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					if (tag == 2) {
						getCompletedData();
					} else if (tag == 1) {
						getDaysData();
					} else {
						getMyCreate();
					}
				}
				mPopWindow.dismiss();
			}
		});
		ll_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order = 12;
				page = 1;
				taskBeanList.clear();
				homeWorkAdapter.setDatas(taskBeanList);
				tv_content.setText("按开始时间");
				if (isSelf) {
					getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					if (tag == 2) {
						getCompletedData();
					} else if (tag == 1) {
						getDaysData();
					} else {
						getMyCreate();
					}
				}
				mPopWindow.dismiss();
			}
		});
		ll_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order = 13;
				page = 1;
				taskBeanList.clear();
				homeWorkAdapter.setDatas(taskBeanList);
				tv_content.setText("按截止时间");
				if (isSelf) {
					getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					if (tag == 2) {
						getCompletedData();
					} else if (tag == 1) {
						getDaysData();
					} else {
						getMyCreate();
					}
				}
				mPopWindow.dismiss();
			}
		});
		ll_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order = 14;
				page = 1;
				taskBeanList.clear();
				homeWorkAdapter.setDatas(taskBeanList);
				if (type == 1) {
					tv_content.setText("按任务名称");
				} else {
					tv_content.setText("按会议名称");
				}
				if (isSelf) {
					getMy(getIntent().getIntExtra("taskGroupId", 0) + "",getIntent().getIntExtra("id",0)+"");
				} else {
					if (tag == 2) {
						getCompletedData();
					} else if (tag == 1) {
						getDaysData();
					} else {
						getMyCreate();
					}
				}
				mPopWindow.dismiss();
			}
		});
		setBackgroundAlpha(0.7f);
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
	}

	private void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(params);
	}
}
