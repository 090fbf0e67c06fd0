package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.models.entity.WriterInfo
import com.welroza.mybeautip.plus.app.R

@Composable
fun WriterInfoView(modifier: Modifier = Modifier, writerInfo: WriterInfo) {
    // The caller's modifier is applied first and the 20dp end padding is appended after it, so the
    // padding always applies inside whatever size or offset the caller sets.
    Row(
        modifier = modifier then Modifier.padding(end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Placeholder and error use the same default profile drawable, so a loading, missing or
        // failed avatar looks the same. Crossfade is off, so the real image replaces it at once.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(writerInfo.avatarUrl)
                .crossfade(false)
                .allowHardware(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            placeholder = painterResource(id = R.drawable.ic_profile_default),
            error = painterResource(id = R.drawable.ic_profile_default),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null username shows as empty text, while the level badge still renders beside
                // it.
                Text(
                    text = writerInfo.username ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Clip comes before background so the tint fills only the rounded 2dp corners, and
                // padding comes after background so the 3dp/1dp inset stays inside the tinted
                // area.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(colorResource(id = R.color.color_ffeee9))
                        .padding(horizontal = 3.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The level fills the format argument of the level_display string.
                    Text(
                        text = stringResource(id = R.string.level_display, writerInfo.level),
                        color = colorResource(id = R.color.primaryOrange),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Text(
                text = writerInfo.personalizeName,
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
