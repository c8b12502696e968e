/*
 * Runs a track-record search in an AsyncTask and hands the result list to the TrackSearchViewModel
 * that started it. The background step queries stored records whose number or alias contains the
 * text, or whose tag type matches a resource lookup of the text. If nothing matches, it falls back
 * to the formatted text as a single track number. Results reach the view model's items on the main
 * thread, after which the task drops its reference, so each task delivers once.
 */
package belmevo.app.ui.track.search.result;

import android.os.AsyncTask;
import android.text.TextUtils;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.commonbusinesslayer.TrackNOValidation;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.resource.ResourceIndex;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.trackrecorddal.TrackRecordDALModelDao;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;

/**
 * Searches the stored track records matching the query off the UI thread.
 */
class TrackRecordSearchTask extends AsyncTask<String, Void, ArrayList<Object>> {
    private final TrackRecordDALManager dao;
    private final ResourceIndex numberLookup;
    private TrackSearchViewModel callback;

    TrackRecordSearchTask(TrackSearchViewModel callback) {
        this.callback = callback;
        TrackDependencies trackDependencies = TrackDependencies.getInstance();
        this.dao = trackDependencies.getTrackRecordManager();
        this.numberLookup = trackDependencies.getResources();
    }

    @Override
    protected ArrayList<Object> doInBackground(String... params) {
        return querySearch(params);
    }

    protected ArrayList<Object> querySearch(String... params) {
        // Only the first argument is read; calling execute without arguments throws here on the
        // background thread.
        final String filterText = params[0];
        List<TrackRecord> records = queryTrackRecords(filterText);
        ArrayList<Object> resultViewModels = new ArrayList<>();

        // Fallback example: if no record matches and formatTrackNos returns a non-empty number,
        // the result is one pair holding that string. An empty formatted value yields an empty
        // list.
        if (records == null || records.size() == 0) {
            String trackNo = TrackNOValidation.formatTrackNos(filterText);
            if (!TextUtils.isEmpty(trackNo)) {
                resultViewModels.add(new ViewModelPair<>(callback, trackNo));
            }

        } else {
            List<ViewModelPair> pairs = FunctionalUtils.map(records, new FunctionalUtils.Mapper<TrackRecord, ViewModelPair>() {
                @Override
                public ViewModelPair apply(TrackRecord model) {


                    return new ViewModelPair<>(callback, model);
                }
            });
            resultViewModels.addAll(pairs);
        }
        return resultViewModels;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
        deliverResults(result);
    }

    protected void deliverResults(ArrayList<Object> result) {
        callback.items.set(result);
        // Clearing the reference releases the view model once results are in. A cancelled task
        // never reaches here, because AsyncTask calls onCancelled instead of onPostExecute.
        callback = null;
    }

    private List<TrackRecord> queryTrackRecords(String filterText) {

        // A row matches if any of the three conditions holds and its trackNoModifiedState is not
        // 4; for example, the text AB12 matches a stored number XAB123. Rows with the newest
        // lastUpdateTime come first.
        final Query<TrackRecord> query = dao.getModelDao().queryBuilder()
                .whereOr(TrackRecordDALModelDao.Properties.trackNo.like("%" + filterText + "%"),
                        TrackRecordDALModelDao.Properties.trackNoAlias.like("%" + filterText + "%"),
                        TrackRecordDALModelDao.Properties.tagType.in(lookupTrackNumbers(filterText))
                )
                .where(TrackRecordDALModelDao.Properties.trackNoModifiedState.notEq(4))
                .orderDesc(TrackRecordDALModelDao.Properties.lastUpdateTime)
                .build();
        return dao.queryRecords(query);
    }

    private List<Integer> lookupTrackNumbers(String query) {
        List<Integer> trackTypes = numberLookup.lookup(query);

        return trackTypes;
    }
}
