/*
 * Enqueued by startAlarm on API 31 and up; it reports success without doing any work.
 */
package com.torrilor.service

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class BackupWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return Result.success()
    }
}
