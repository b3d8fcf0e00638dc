/*
 * Keeps the stored list of pens, keyed by their address, in the Room database. Blocking lookups
 * and writes are sent to the shared executor, and the caller then waits on the result. List and
 * single-pen streams go straight to the DAO as LiveData or Observable. addPen sets up a new pen's
 * stored name. Each update* method loads the row by address, changes one or more fields, and
 * writes the whole row back within one task. Most non-throwing methods report failure with -1,
 * false or null rather than an exception.
 */
package kr.dravevel.neostudioumpa.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase;
import kr.dravevel.neostudioumpa.room.dao.PensDao;
import kr.dravevel.neostudioumpa.room.entity.Pen;
import kr.dravevel.sdk.util.NLog;

/**
 * Repository for the pens table. Most methods run their DAO call on a background executor
 * and wait on Future.get. The caller blocks, but the query runs off the calling thread. Room
 * requires this by default unless main-thread queries are enabled.
 */
public class PensRepository extends BaseRepository<Pen> {
    /**
     * Also stored as mBaseDao, so inherited BaseRepository operations act on the same pens DAO.
     */
    private PensDao mPensDao;
    private Context mContext;

    /**
     * The DAO comes from the database instance that
     * NeoStudioUmpaRoomDatabase.Companion.getDatabase returns for this context.
     */
    public PensRepository(Context context) {
        mContext = context;
        mPensDao = NeoStudioUmpaRoomDatabase.Companion.getDatabase(mContext).pensDao();
        mBaseDao = mPensDao;
    }

    /**
     * Room runs LiveData and Observable queries on its own, so these stream getters skip the
     * executor and return at once.
     */
    public LiveData<List<Pen>> getPenListLiveData() {
        return mPensDao.getPenListLiveData();
    }

    public Observable<List<Pen>> getPenListObservable() {
        return mPensDao.getPenListObservable();
    }

    /**
     * Unlike most methods here, this one passes ExecutionException and InterruptedException on to
     * the caller.
     */
    public List<Pen> getPenList() throws ExecutionException, InterruptedException {
        Callable<List<Pen>> callable = new Callable<List<Pen>>() {
            @Override
            public List<Pen> call() throws Exception {
                return mPensDao.getPenList();
            }
        };
        Future<List<Pen>> future = sDbExecutor.submit(callable);
        return future.get();
    }

    public Pen getPenInfo(String address) throws ExecutionException, InterruptedException {
        Callable<Pen> callable = new Callable<Pen>() {
            @Override
            public Pen call() throws Exception {
                return mPensDao.getPenInfo(address);
            }
        };

        Future<Pen> future = sDbExecutor.submit(callable);
        return future.get();
    }

    public LiveData<Pen> getPenInfoLiveData(String address) {
        return mPensDao.getPenInfoLiveData(address);
    }

    /**
     * Returns true only when a pen with exactly this name exists. A failed lookup also yields
     * false, so false does not prove the name is free.
     */
    public boolean isSamePenName(String penName) {
        try {
            return sDbExecutor.submit(() -> {
                Pen pen = mPensDao.getPenByName(penName);
                if(pen != null) {
                    return true;
                }
                return false;
            }).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Passes the address with the name to getPenByNameNotMe, and returns true when that query
     * finds a row. As in the one-argument form, an exception is swallowed and reported as false.
     */
    public boolean isSamePenName(String penName, String macaddress) {
        try {
            return sDbExecutor.submit(() -> {
                Pen pen = mPensDao.getPenByNameNotMe(penName, macaddress);
                if(pen != null) {
                    return true;
                }
                return false;
            }).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the row id from mPensDao.insert, or -1 for a null pen, a null or empty address, or a
     * failed task. The passed Pen is changed in place: bt_id, model_name, name and connected_time
     * are all set before insert.
     */
    public long addPen(Pen pen) {
        if(pen == null || pen.address == null || pen.address.length() == 0) {
            return -1;
        }

        // backup bt id
        pen.bt_id = pen.model_name;
        String penName = pen.model_name;
        // A trailing "_d" in any case is cut off, so "Pen_D" becomes "Pen". A null or empty name
        // is left as it is.
        if(!TextUtils.isEmpty(penName) && penName.toLowerCase().endsWith("_d")) {
            penName = penName.substring(0, penName.length() - 2);
        }
        pen.model_name = penName;

        // penName is reassigned above, so the lambda captures this final copy instead.
        String finalPenName = penName;
        // The duplicate check and the insert run in the same task, so the chosen name reflects the
        // table at insert time on this executor.
        Future<Long> future = sDbExecutor.submit(() -> {
            String name = finalPenName;
            Pen _pen = mPensDao.getPenByName(name);
            if(_pen != null) {
                // pick the first free "<name>_<index>"; keep the original name if none is free
                for(int index=1; index < 1000; index++) {
                    String candidate = finalPenName + "_" + index;
                    _pen = mPensDao.getPenByName(candidate);
                    if(_pen == null) {
                        name = candidate;
                        break;
                    }
                }
            }
            // The display name gets the de-duplicated value, while model_name keeps the trimmed
            // name without a suffix.
            pen.name = name;
            pen.connected_time = System.currentTimeMillis();

            return mPensDao.insert(pen);
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Returns 1 when a pen with this address was found and updated, and -1 for an empty address,
     * no matching row, or a failed task. The other update* methods below follow the same contract.
     */
    public int updatePenName(String macAddress, String penName) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            // Only name changes here, and the row is written back with mPensDao.update.
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.name = penName;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Changes only connected_time, setting it to the current wall-clock millis. This marks the pen
     * as just used.
     */
    public int updatePen(String macAddress) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.connected_time = System.currentTimeMillis();
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Overwrites protocol_version only. Other columns are written back unchanged from the loaded
     * row.
     */
    public int updatePenProtocolVersion(String macAddress, int protocol_version) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.protocol_version = protocol_version;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public int updatePenColorIndex(String macAddress, int colorIndex) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }
        // The log line is written before the address is looked up, so it appears even when no pen
        // matches.
        NLog.d("updatePenColorIndex macAddress:" + macAddress + ",colorIndex=" + colorIndex);

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.color_index = colorIndex;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Overwrites the size column only. Returns 1 or -1 like the other update methods.
     */
    public int updatePenSize(String macAddress, int size) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.size = size;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Stores the palette string exactly as given. A null here is written as null.
     */
    public int updatePenColorHistory(String macAddress, String colorHistoryPalette) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.color_history = colorHistoryPalette;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Stores the password string as given in the pen row.
     */
    public int updatePenPassword(String macAddress, String password) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.password = password;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * No empty-address check here, unlike the update methods. The DAO's integer result is returned
     * as it is, and -1 means only that the task failed.
     */
    public int deletePen(String address) {
        Future<Integer> future = sDbExecutor.submit(() -> mPensDao.deletePen(address));

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * False covers both "no row for this address" and a failed lookup.
     */
    public boolean existPen(String address) {
        Future<Boolean> future = sDbExecutor.submit(() -> {
            Pen _pen = mPensDao.getPenByAdress(address);
            if(_pen == null) {
                return false;
            }

            return true;
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Does the same lookup as the two-argument isSamePenName.
     */
    public boolean existSamePenName(String model_name, String adress) {
        Future<Boolean> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByNameNotMe(model_name, adress);
            if(pen == null) {
                return false;
            }

            return true;
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns whatever single pen getResentUsedPen selects, or null when there is none or the task
     * fails.
     */
    public Pen getResentUsedPen() {
        Future<Pen> future = sDbExecutor.submit(() -> {
           return mPensDao.getResentUsedPen();
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Waits for the delete to finish before returning. Failures are only printed.
     */
    public void deleteNullAddress() {
        try {
            sDbExecutor.submit(() -> {
                mPensDao.deleteNullAddress();
            }).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public LiveData<List<Pen>> getPenListByAddresses(List<String> addressList) {
        return mPensDao.getPenListByAddresses(addressList);
    }

    public LiveData<List<Pen>> getNotContainsPenListByAddresses(List<String> addressList) {
        return mPensDao.getNotContainsPenListByAddresses(addressList);
    }

    /**
     * The blocking counterpart of getPenListByAddresses. Exceptions pass on to the caller.
     */
    public List<Pen> getPenListByAddressesNonLiveData(List<String> addressList) throws ExecutionException, InterruptedException {
        Callable<List<Pen>> callable = () -> mPensDao.getPenListByAddressesNonLiveData(addressList);

        Future<List<Pen>> future = sDbExecutor.submit(callable);
        return future.get();
    }

    /**
     * Updates only colorCode. updatePenCode below sets it together with the company and model
     * codes.
     */
    public int updatePenColorCode(String macAddress, short colorCode) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.colorCode = colorCode;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * All three codes are set on the same loaded row and written with a single update call.
     */
    public int updatePenCode(String macAddress, short companyCode, short modelCode,short colorCode) {
        if(macAddress == null || macAddress.length() == 0) {
            return -1;
        }

        Future<Integer> future = sDbExecutor.submit(() -> {
            Pen pen = mPensDao.getPenByAdress(macAddress);
            if(pen != null) {
                pen.colorCode = colorCode;
                pen.companyCode = companyCode;
                pen.modelCode = modelCode;
                mPensDao.update(pen);
                return 1;
            } else {
                return -1;
            }
        });

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return -1;
    }
}
