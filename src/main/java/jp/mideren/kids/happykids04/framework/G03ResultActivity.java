/*
 * Shows the G03 result screen. It reads the missed count from the intent and picks one of three
 * random message variants for the band that the count falls in. The bands differ between challenge
 * mode and normal play. The chalkboard text comes from the champion record in challenge mode and
 * from the per-item record otherwise.
 */
package jp.mideren.kids.happykids04.framework;

import android.os.Bundle;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

import jp.mideren.kids.happykids02.framework.G01ResultActivity;
import jp.mideren.kids.happykids02.framework.record.ChampionData;
import jp.mideren.kids.happykids02.framework.record.ItemData;

public abstract class G03ResultActivity extends G01ResultActivity {

	protected int mMissedCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Defaults to 0 when the intent has no extra, so the screen then reads as a no-miss
        // result.
        mMissedCount = getIntent().getIntExtra("missed_count", 0);
	}

	@Override
	protected void setResultMessageBalloon() {
		Random rand = new Random();
		// n is 1, 2 or 3, chosen evenly; it selects the variant within a band.
		int n = rand.nextInt(3) + 1;
		int msgId;
		// Challenge bands are 0, 1–6, 7–9, 10–12, 13–18, 19–24 and above 24. For example, 8 misses
		// gives a cs_9 message.
		if (mChallengeMode == true){
			if (mMissedCount == 0){
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_0_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_0_2;
				} else {
					msgId = R.string.g03_result_msg_cs_0_3;
				}
			} else if (mMissedCount <= 6){
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_6_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_6_2;
				} else {
					msgId = R.string.g03_result_msg_cs_6_3;
				}
			}  else if (mMissedCount <= 9){
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_9_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_9_2;
				} else {
					msgId = R.string.g03_result_msg_cs_9_3;
				}
			} else if (mMissedCount <= 12){
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_12_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_12_2;
				} else {
					msgId = R.string.g03_result_msg_cs_12_3;
				}
			}  else if (mMissedCount <= 18){
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_18_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_18_2;
				} else {
					msgId = R.string.g03_result_msg_cs_18_3;
				}
			} else if (mMissedCount <= 24){
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_24_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_24_2;
				} else {
					msgId = R.string.g03_result_msg_cs_24_3;
				}
			} else {
				if (n == 1){
					msgId = R.string.g03_result_msg_cs_xx_1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_cs_xx_2;
				} else {
					msgId = R.string.g03_result_msg_cs_xx_3;
				}
			}
		} else {
			// Normal bands are 0 for gold, 1–3 for silver, 4–9 for bronze and 10 or more for
			// nocomp. For example, 3 misses gives silver.
			if (mMissedCount == 0){
				if (n == 1){
					msgId = R.string.g03_result_msg_gold1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_gold2;
				} else {
					msgId = R.string.g03_result_msg_gold3;
				}
			} else if (mMissedCount <= 3){
				if (n == 1){
					msgId = R.string.g03_result_msg_silver1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_silver2;
				} else {
					msgId = R.string.g03_result_msg_silver3;
				}
			} else if (mMissedCount <= 9){
				if (n == 1){
					msgId = R.string.g03_result_msg_bronze1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_bronze2;
				} else {
					msgId = R.string.g03_result_msg_bronze3;
				}
			} else {
				if (n == 1){
					msgId = R.string.g03_result_msg_nocomp1;
				} else if (n == 2){
					msgId = R.string.g03_result_msg_nocomp2;
				} else {
					msgId = R.string.g03_result_msg_nocomp3;
				}
			}
		}
		TextView messageTextView = (TextView) findViewById(R.id.id_result_message);
		// Every message gets mMissedCount as its single format argument.
		messageTextView.setText(String.format(Locale.getDefault(), getString(msgId), mMissedCount));
	}

	@Override
	protected void setResultMessageChalkboard() {
		// 黒板部
		if(mChallengeMode == true){
			// チャレンジモードはチャンピオンの記録を使う
			ChampionData champ = ChampionData.getChampionData(mOpenHelper, mCurrentUser, mCurrentWorld);
			if(mResultState == 4){
				// パーフェクトの時の表示
				final int resultTimeBest = champ.getFastestTime();
				// Formats seconds as h:mm:ss. For example, 3725 becomes 1:02:05: 3725/3600 is 1,
				// (3725/60)%60 is 2, and 3725%60 is 5.
				final String resultTimeNow = String.format(Locale.getDefault(), "%d:%02d:%02d",
						mResultTime/(60*60), (mResultTime/60)%60, mResultTime % 60);
				final String resultTimeBest2 = String.format(Locale.getDefault(), "%d:%02d:%02d",
						resultTimeBest/(60*60), (resultTimeBest/60)%60, resultTimeBest % 60);
				TextView info = (TextView) findViewById(R.id.id_result_info);
				info.setText(String.format(Locale.getDefault(), getString(R.string.result_info_perfect), resultTimeNow, resultTimeBest2));
			} else {
				// With no max good count on record, default_2 is used if a fastest time exists.
				// Otherwise default_1 is used with the missed count in both slots. When a max good
				// count exists, it fills default_1's second slot instead.
				if (champ.getMaxGoodCount() == 0){
					if (champ.getFastestTime() != 0){
						TextView info = (TextView) findViewById(R.id.id_result_info);
						info.setText(String.format(Locale.getDefault(), getString(R.string.g03_result_info_default_2), mMissedCount));
					} else {
						TextView info = (TextView) findViewById(R.id.id_result_info);
						info.setText(String.format(Locale.getDefault(), getString(R.string.g03_result_info_default_1), mMissedCount, mMissedCount));
					}
				} else {
					TextView info = (TextView) findViewById(R.id.id_result_info);
					info.setText(String.format(Locale.getDefault(), getString(R.string.g03_result_info_default_1), mMissedCount, champ.getMaxGoodCount()));
				}
			}
		} else {
			// 通常のゲームはアイテムごとの記録を使う
			ItemData item = ItemData.getItemData(mOpenHelper, mCurrentUser, mCurrentWorld,
					mCurrentCollection, mCurrentGameNumber);
			// Same logic as the challenge branch, but the record is keyed by user, world,
			// collection and game number.
			if(mResultState == 4){
				// パーフェクトの時の表示
				final int resultTimeBest = item.getFastestTime();
				final String resultTimeNow = String.format(Locale.getDefault(), "%d:%02d:%02d",
						mResultTime/(60*60), (mResultTime/60)%60, mResultTime % 60);
				final String resultTimeBest2 = String.format(Locale.getDefault(), "%d:%02d:%02d",
						resultTimeBest/(60*60), (resultTimeBest/60)%60, resultTimeBest % 60);
				TextView info = (TextView) findViewById(R.id.id_result_info);
				info.setText(String.format(Locale.getDefault(), getString(R.string.result_info_perfect), resultTimeNow, resultTimeBest2));
			} else {
				// Uses the same three-way choice as the champion record, applied to this item's
				// stored counts.
				if (item.getMaxGoodCount() == 0){
					if (item.getFastestTime() != 0){
						TextView info = (TextView) findViewById(R.id.id_result_info);
						info.setText(String.format(Locale.getDefault(), getString(R.string.g03_result_info_default_2), mMissedCount));
					} else {
						TextView info = (TextView) findViewById(R.id.id_result_info);
						info.setText(String.format(Locale.getDefault(), getString(R.string.g03_result_info_default_1), mMissedCount, mMissedCount));
					}
				} else {
					TextView info = (TextView) findViewById(R.id.id_result_info);
					info.setText(String.format(Locale.getDefault(), getString(R.string.g03_result_info_default_1), mMissedCount, item.getMaxGoodCount()));
				}
			}
		}
	}
}
