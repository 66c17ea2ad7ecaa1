/*
 * Shows the offline cart as a list. Each row is one goods entry with an image, a name, a code and
 * a minimum-order line, plus a nested option list driven by its own MCartSubAdapter. The adapter
 * is built through Builder and works on the caller's goods list itself. It also changes the static
 * MHomeActivity.offlineGoods map, so removals made here reach both. A gift entry has the base
 * goods id plus "_GIFT", and removing the base goods also removes its gift. Deletions are reported
 * through changeListener.valueChange with code 0.
 */
package rs.dhb.manager.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.callback.ValueChangeListener;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.utils.DateUtils;
import com.rs.dhb.view.DHBConfirmDialog;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.number.NumberUtils;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.RealHeightListView;

import java.util.List;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.placeod.model.MCartOfflineGoodsModel;
import rs.dhb.manager.placeod.model.MCartOfflineOptionsModel;

/**
 * m版购物车listview 适配器
 *
 */
public class MCartAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The same list object the Builder received, so every removal here also changes the caller's
	 * list.
	 */
	private List<MCartOfflineGoodsModel> goodsList;

	private ValueChangeListener changeListener;

	/**
	 * Every goods entry starts expanded because isShowOptions is set to true for each one. A null
	 * list is skipped here.
	 */
	private MCartAdapter(Builder builder) {
		this.context = builder.context;
		this.changeListener = builder.changeListener;
		this.goodsList = builder.goodsList;
		if (this.goodsList != null) {
			for (MCartOfflineGoodsModel goods : this.goodsList) {
				goods.isShowOptions = true;
			}
		}
	}

	/**
	 * Both indexes must be valid for the current lists, otherwise get throws
	 * IndexOutOfBoundsException. The row is redrawn afterwards so the new number shows.
	 */
	public void setAvailableNumber(int goodsIndex, int optionIndex, String available_number) {
		goodsList.get(goodsIndex).optionsList.get(optionIndex).available_number = available_number;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it does not stay with a goods entry once rows before it
		// are removed.
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are recycled. The ViewHolder stored in the view's tag saves repeating the
		// findViewById lookups when a view is reused.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_m_spc_layout,
					parent, false);

			holder = new ViewHolder();

			holder.goodsImage = convertView.findViewById(R.id.goods_l_img);
			holder.goodsOptions = convertView.findViewById(R.id.goods_options);
			holder.goodsName = convertView.findViewById(R.id.od_gds_l_name);
			holder.goodsCode = convertView.findViewById(R.id.od_gds_l_code);
			holder.goodsUnit = convertView.findViewById(R.id.od_gds_l_unit1);
			holder.optionsNum = convertView.findViewById(R.id.tv_options_num);
			holder.goodsHold = convertView.findViewById(R.id.od_gds_l_hold);

			holder.subList = convertView.findViewById(R.id.list_sub_v);
			holder.infoLayout = convertView.findViewById(R.id.info_layout);
			holder.deleteIcon = convertView.findViewById(R.id.iv_delete);
			holder.groupLayout = convertView.findViewById(R.id.grp_layout);
			holder.rootLayout = convertView.findViewById(R.id.root_layout);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MCartOfflineGoodsModel goods = goodsList.get(position);
		holder.goodsImage.setTag(goods.goods_picture);

		if (!StringUtils.isEmpty(goods.goods_picture)) {
			holder.goodsImage.setImageURI(Uri.parse(goods.goods_picture));
		} else {
			// With no picture URL, a local placeholder drawable is shown instead.
			holder.goodsImage.setImageResource(R.drawable.invalid2);
		}

		if (StringUtils.isEmpty(goods.goods_model)) {
			holder.goodsName.setText(goods.goods_name);
		} else {
			// The model is appended in full-width parentheses, for example name "Tea" and model
			// "500g" give "Tea（500g）".
			holder.goodsName.setText(goods.goods_name
					+ "（" + goods.goods_model
					+ "）");
		}

		if (!StringUtils.isEmpty(goods.goods_num)) {
			holder.goodsCode.setText(
							AppGlobals.appContext.getString(R.string.bianhao_stq)
							+ goods.goods_num);
			holder.goodsCode.setTag(position);
		} else {
			// The text is cleared because a recycled view may still hold the previous row's code.
			holder.goodsCode.setText(null);
		}

		// The minimum order is shown only when min_order is set and either the global
		// min_order_all setting equals "T" or the goods has exactly one option. This reads
		// MHomeActivity.systemInfo, which must already be loaded.
		if (goods.min_order != null
				&& ("T".equals(MHomeActivity.systemInfo.getOrder_set().getMin_order_all()) || (
				goods.optionsList != null && goods.optionsList.size() == 1))) {
			String units = goods.base_units;
			// order_units must be non-null, since a switch on a null String throws
			// NullPointerException. An unknown value keeps base_units.
			switch (goods.order_units) {
				case "base_units":
					units = goods.base_units;
					break;
				case "middle_units":
					units = goods.middle_units;
					break;
				case "container_units":
					units = goods.container_units;
					break;
				default:
					break;
			}
			// Text is min_order, then the unit, then a suffix chosen by is_double_sell. For
			// example "5" with unit "box" and is_double_sell not "1" gives "5box" plus the
			// qiding_zli string.
			holder.goodsUnit.setText(
					goods.min_order
							+ units
							+ ("1".equals(goods.is_double_sell) ?
							AppGlobals.appContext.getString(R.string
									.double_at_least_buy) :
							AppGlobals.appContext.getString(
											R.string.qiding_zli)));
		} else {
			holder.goodsUnit.setText(null);
		}

		// A collapsed row hides the nested list and shows the summed option quantity instead.
		if (goods.isShowOptions) {
			holder.subList.setVisibility(View.VISIBLE);
			holder.optionsNum.setVisibility(View.GONE);
		} else {
			holder.subList.setVisibility(View.GONE);
			holder.optionsNum.setVisibility(View.VISIBLE);
			holder.optionsNum.setText(getOptionsSummary(goods));
		}

		holder.infoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle reads the nested list's current visibility rather than the stored
				// flag. The redraw then applies the new state.
				goods.isShowOptions = !holder.subList.isShown();
				notifyDataSetChanged();
			}
		});

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.subList.getLayoutParams();
		// The negative top margin of one 45dip dimension pulls the nested list up so it overlaps
		// the bottom of the row header.
		layoutParams.topMargin = -DateUtils.getDimen(R.dimen.dimen_45_dip);
		holder.subList.setLayoutParams(layoutParams);

		// A fresh sub-adapter is made on every bind. It gets the outer changeListener and this
		// row's position, and its removal callbacks are routed back into this adapter.
		MCartSubAdapter adapter = new MCartSubAdapter(goods, context, changeListener, position);
		adapter.setChangeListener(new MCartSubAdapter.GoodsChangeListener() {
			@Override
			public void onGoodsRemoved(String goodsId) {
				removeGoods(goodsId);
			}

			@Override
			public void onOptionRemoved(String goodsId, String priceId) {
				clearGiftZsNum(goodsId, priceId);
			}

			@Override
			public void onGiftOptionRemoved(String goodsId, String priceId) {
				// Finds the goods with the given id and removes its option with the matching
				// price_id. If that leaves no options, the whole goods entry is dropped.
				goodsLoop:
				for (MCartOfflineGoodsModel cartGoods : goodsList) {
					if (cartGoods.goods_id.equals(goodsId)) {
						for (MCartOfflineOptionsModel opt : cartGoods.optionsList) {
							if (opt.price_id.equals(priceId)) {
								cartGoods.optionsList.remove(opt);
								if (cartGoods.optionsList.isEmpty()) {
									goodsList.remove(cartGoods);
									// goodsList was modified, stop iterating it
									break goodsLoop;
								}
								// The inner loop stops right after the removal so that it never
								// steps over an optionsList that has just changed.
								break;
							}
						}
					}
				}
				notifyDataSetChanged();
			}
		});
		holder.subList.setAdapter(adapter);

		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DHBConfirmDialog(context, R.style.MyDialog
                    , AppGlobals.appContext.getString(R.string.yaoshanchu_eab)
                    , AppGlobals.appContext.getString(R.string.quxiao_yiv)
                    , AppGlobals.appContext.getString(R.string.shanchu_dkc)
                    , new DHBConfirmDialog.ConfirmDialogListener() {
						@Override
						public void onConfirm(Dialog dialog) {
							// The goods is removed locally first, then the listener is told. A
							// gift sends a four-element array whose last element is "0", and other
							// goods send three elements with "0" second.
							removeGoods(goods.goods_id);
							if (goods.isGift) {
								// For example, "42_GIFT" becomes "42".
								String baseGoodsId = goods.goods_id.replace("_GIFT", "");
								changeListener.valueChange(0,
                                    new String[] {baseGoodsId, null, null, "0"});
							} else {
								changeListener.valueChange(0,
                                    new String[] {goods.goods_id, "0", null});
							}
							dialog.dismiss();
						}

						@Override
						public void onCancel(Dialog dialog) {
							dialog.dismiss();
						}
					}).show();
			}
		});

		// The gift group header shows only on the first gift of a consecutive run of gifts. For
		// [A, B_GIFT, C_GIFT] it shows at position 1 only.
		if (goods.isGift) {
			if (position == 0) {
				holder.groupLayout.setVisibility(View.VISIBLE);
			} else {
				if (!goodsList.get(position - 1).isGift) {
					holder.groupLayout.setVisibility(View.VISIBLE);
				} else {
					holder.groupLayout.setVisibility(View.GONE);
				}
			}
		} else {
			holder.groupLayout.setVisibility(View.GONE);
		}

		// A non-gift row is hidden when every option's options_count parses to 0 or the option
		// list is empty. For example counts "0","0" hide it and "0","2" show it. Gift rows always
		// show.
		if (goods.isGift) {
			holder.rootLayout.setVisibility(View.VISIBLE);
		} else {
			int normalOptions = 0;
			for (MCartOfflineOptionsModel option : goods.optionsList) {
				if (NumberUtils.toDouble(option.options_count).doubleValue() != 0) {
					normalOptions++;
				}
			}
			if (normalOptions != 0) {
				holder.rootLayout.setVisibility(View.VISIBLE);
			} else {
				holder.rootLayout.setVisibility(View.GONE);
			}
		}

		// With a single row, a layout request is posted so it runs after the current layout pass.
		if (goodsList != null && goodsList.size() == 1) {
			final View view = convertView;
			convertView.post(new Runnable() {
				@Override
				public void run() {
					view.requestLayout();
				}
			});
		}

		return convertView;
	}

	/**
	 * 获取规格数量总和
	 */
	private String getOptionsSummary(MCartOfflineGoodsModel goods) {
		// Gift goods sum zsNum, and other goods sum options_count. For example counts "2" and
		// "3.5" give 5.5, which becomes "x " followed by the result of DateUtils.formatNumber.
		double sumOptionsNum = 0;
		for (MCartOfflineOptionsModel option : goods.optionsList) {
			if (!goods.isGift) {
				sumOptionsNum += NumberUtils.toDouble(option.options_count).doubleValue();
			} else {
				sumOptionsNum += NumberUtils.toDouble(option.zsNum).doubleValue();
			}
		}

		return "x " + DateUtils.formatNumber(String.valueOf(sumOptionsNum));
	}

	/**
	 * 清空购物车已添加过的赠送数量
	 * 
	 * @param goodsId
	 *            商品id
	 * @param priceId
	 *            商品规格id
	 */
	private void clearGiftZsNum(String goodsId, String priceId) {
		// Only gift ids are handled. An id that is itself a key in offlineGoods returns early.
		// Otherwise the "_GIFT" suffix is stripped, the parent is looked up, and the matching
		// option's zsNum is cleared.
		if (goodsId == null)
			return;
		if (priceId == null)
			return;
		if (MHomeActivity.offlineGoods.get(goodsId) != null)
			return;
		String goods_id = goodsId.replace("_GIFT", "");
		MCartOfflineGoodsModel parentGoods = MHomeActivity.offlineGoods.get(goods_id);
		if (parentGoods == null)
			return;
		for (MCartOfflineOptionsModel opt : parentGoods.optionsList) {
			if (opt.price_id.equals(priceId)) {
				opt.zsNum = null;
				break;
			}
		}
	}

	/**
	 * 删除购物车商品
	 */
	private void removeGoods(String goodsId) {
		// 移除正品
		if (MHomeActivity.offlineGoods.get(goodsId) != null) {
			// Base goods: the map's own object is removed from the list, then its map entry, then
			// the first entry whose id is this id plus "_GIFT".
			goodsList.remove(MHomeActivity.offlineGoods.get(goodsId));
			MHomeActivity.offlineGoods.remove(goodsId);
			for (MCartOfflineGoodsModel giftGoods : goodsList) {
				if (giftGoods.goods_id.equals(goodsId + "_GIFT")) {
					goodsList.remove(giftGoods);
					// Leaving the loop straight after the removal stops the for-each iterator from
					// advancing over the changed list.
					break;
				}
			}
		} else {
			// 移除赠品
			for (MCartOfflineGoodsModel giftGoods : goodsList) {

				// Gift goods: only the list entry is removed, and zsNum is cleared on every option
				// of the parent, not only one price_id.
				if (giftGoods.goods_id.equals(goodsId)) {
					goodsList.remove(giftGoods);
					String baseGoodsId = goodsId.replace("_GIFT", "");
					MCartOfflineGoodsModel parentGoods = MHomeActivity.offlineGoods.get(baseGoodsId);
					if (parentGoods != null) {
                        for (MCartOfflineOptionsModel opt : parentGoods.optionsList) {
                            opt.zsNum = null;
                        }
                    }
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Expands or collapses every row at once. A null or empty list changes nothing and triggers no
	 * redraw.
	 */
	public void setAllShowOptions(boolean isShowOptions) {
		if (!ListUtils.isEmpty(goodsList)) {
			for (MCartOfflineGoodsModel goods : goodsList) {
				goods.isShowOptions = isShowOptions;
			}
			notifyDataSetChanged();
		}
	}

	private class ViewHolder {
		SimpleDraweeView goodsImage;
		TextView goodsOptions, goodsName, goodsCode, goodsHold, goodsUnit, optionsNum;
		RealHeightListView subList;
		RelativeLayout infoLayout, groupLayout;
		LinearLayout rootLayout;
		ImageView deleteIcon;
	}

	/**
	 * Only the context is required. The list and the listener stay null unless set, and getView
	 * uses both.
	 */
	public static class Builder {
		private Context context;
		private ValueChangeListener changeListener;
		private List<MCartOfflineGoodsModel> goodsList;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setChangeListener(ValueChangeListener listener) {
			this.changeListener = listener;
			return this;
		}

		public Builder setGoodsList(List<MCartOfflineGoodsModel> goodsList) {
			this.goodsList = goodsList;
			return this;
		}

		public MCartAdapter build() {
			return new MCartAdapter(this);
		}
	}
}
